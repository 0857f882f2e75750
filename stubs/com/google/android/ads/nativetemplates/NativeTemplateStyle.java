// Stand-in for the native ad templates (not served): the template's style, built empty.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    /**
     * No setters, unlike the templates' builder.
     */
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
