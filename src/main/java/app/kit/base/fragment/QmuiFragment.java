package app.kit.base.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

/**
 * The project's fragment base: a page whose view comes from createContentView(), started in the
 * container of a FragmentContainerProvider and closed by navigateBack().
 */
public abstract class QmuiFragment extends Fragment {

    /** The animations of a page transaction: enter, exit, pop enter, pop exit. */
    public static class TransitionAnim {
        public final int enterAnim;
        public final int exitAnim;
        public final int popEnterAnim;
        public final int popExitAnim;

        public TransitionAnim(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            this.popEnterAnim = popEnterAnim;
            this.popExitAnim = popExitAnim;
        }
    }

    public abstract View createContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container are not used; the page builds its own view.
        return createContentView();
    }

    public TransitionAnim getTransitionAnim() {
        // All zero means no custom animation.
        return new TransitionAnim(0, 0, 0, 0);
    }

    /** The fragment container of the hosting QMUIFragmentActivity, or null in another activity. */
    public FragmentContainerProvider getFragmentContainerProvider() {
        final FragmentActivity activity = getActivity();
        // Null for any other host, and navigateBack() then does nothing.
        if (!(activity instanceof QMUIFragmentActivity)) return null;
        return new FragmentContainerProvider() {
            @Override
            public FragmentManager getFragmentManager() {
                return activity.getSupportFragmentManager();
            }

            @Override
            public int getContainerId() {
                return ((QMUIFragmentActivity) activity).getContextViewId();
            }
        };
    }

    /** The page to show when the last page goes back; anything else finishes the activity. */
    public Object createFragment() {
        return null;
    }

    /** Closes this page; when it is the last one, shows createFragment()'s page instead. */
    public void navigateBack() {
        FragmentContainerProvider provider = getFragmentContainerProvider();
        // Does nothing when detached, since the manager and requireActivity() need an attached
        // fragment.
        if (provider == null || !isAdded()) return;
        FragmentManager manager = provider.getFragmentManager();
        // Another fragment in the same container means there is a page to return to, so this one
        // is only removed.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != this && fragment.getId() == provider.getContainerId()) {
                manager.beginTransaction().remove(this).commit();
                return;
            }
        }
        // Last page: a Fragment result replaces it, tagged with its simple class name; anything
        // else, null by default, finishes the activity.
        Object next = createFragment();
        if (next instanceof Fragment) {
            manager.beginTransaction().replace(provider.getContainerId(), (Fragment) next,
                    next.getClass().getSimpleName()).commit();
        } else {
            requireActivity().finish();
        }
    }

    public FragmentActivity q() {
        // Null while the fragment is not attached.
        return getActivity();
    }

    public Context x() {
        return getContext();
    }

    public Resources J() {
        return getResources();
    }

    public String N(int resId) {
        return getString(resId);
    }

    public View Q() {
        return getView();
    }
}
