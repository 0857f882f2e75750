/*
 * Base fragment that opens other fragments inside a container supplied by a
 * FragmentContainerProvider. startFragment first checks that this fragment is attached and that
 * the parent manager has not saved its state. It then adds the target with the target's own
 * transition animations and commits. It returns -1 whenever a check fails or no provider is found.
 */
package app.base.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.branovan.wifivpn.ui.fragment.HomeFragment;

import app.base.Logger;
import app.kit.base.fragment.FragmentContainerProvider;
import app.kit.base.fragment.QmuiFragment;

public abstract class BaseFragment extends QmuiFragment {
    /**
     * Class name of the concrete subclass, used as the log tag.
     */
    public String tag = this.getClass().getName();

    private boolean checkFragmentState(String tag) {
        if (!this.isAdded()) {
            return false;
        }
        // Committing after the state is saved throws IllegalStateException, so the call is refused
        // and logged instead.
        if (this.getParentFragmentManager().isStateSaved()) {
            Logger.warn(this.tag, tag + " can not be invoked after onSaveInstanceState");
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public int startFragment(QmuiFragment qmuiFragment) {
        if (!this.checkFragmentState("startFragment")) {
            return -1;
        }
        FragmentContainerProvider provider = this.getFragmentContainerProvider();
        if (provider == null) {
            Log.d(this.tag, "Can not find the fragment container provider.");
            return -1;
        }
        // The simple class name becomes the fragment tag, so two fragments of one class share a
        // tag.
        String className = qmuiFragment.getClass().getSimpleName();
        QmuiFragment.TransitionAnim anim = qmuiFragment.getTransitionAnim();
        FragmentTransaction transaction = provider.getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(anim.enterAnim, anim.exitAnim, anim.popEnterAnim, anim.popExitAnim);
        // add keeps the current fragment in the container beneath the new one instead of replacing
        // it.
        transaction.add(provider.getContainerId(), qmuiFragment, className);
        return transaction.commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Object createFragment() {
        // Any subclass that does not override this supplies a HomeFragment.
        return new HomeFragment();
    }
}
