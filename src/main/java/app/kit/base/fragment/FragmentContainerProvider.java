package app.kit.base.fragment;

import androidx.fragment.app.FragmentManager;

/**
 * Where pages are started: the fragment manager and the id of the container view.
 */
public interface FragmentContainerProvider {
    FragmentManager getFragmentManager();

    /**
     * The id of the view that pages are added to or replaced in.
     */
    int getContainerId();
}
