// Replaces Fragmentation's SupportFragment (me.yokeyword.fragmentation, not served). The back stack
// is the order in which fragments were added to a container of the FragmentManager: start() adds
// on top and hides this one, pop() removes this one and shows the one below, startWithPop() puts
// the new one in this one's place. loadMultipleRootFragment/showHideFragment keep tabs in the
// child FragmentManager. onSupportVisible/onSupportInvisible follow resume, pause and hide.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportFragment extends Fragment implements ISupportFragment {
    private boolean supportVisible;

    public void start(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        getParentFragmentManager().beginTransaction()
                .add(getId(), to, to.getClass().getName())
                .hide(this)
                .commitAllowingStateLoss();
    }

    public void startWithPop(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        getParentFragmentManager().beginTransaction()
                .remove(this)
                .add(getId(), to, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Removes this fragment and shows the one below it in the same container; a root stays. */
    public void pop() {
        FragmentManager fm = getParentFragmentManager();
        List<SupportFragment> stack = SupportActivity.stack(fm, getId());
        int index = stack.indexOf(this);
        if (index <= 0) return;
        fm.beginTransaction().remove(this).show(stack.get(index - 1)).commitAllowingStateLoss();
    }

    /** The last added fragment of that class beside this one, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass() == fragmentClass) return (T) fragments.get(i);
        }
        return null;
    }

    /** The child fragment of that class, or null. */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) return (T) fragment;
        }
        return null;
    }

    /** Adds the fragments as children into containerId and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        androidx.fragment.app.FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            ft.add(containerId, f, f.getClass().getName() + i);
            if (i != showPosition) ft.hide(f);
        }
        ft.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) return;
        getChildFragmentManager().beginTransaction()
                .show((Fragment) showFragment)
                .hide((Fragment) hideFragment)
                .commitAllowingStateLoss();
    }

    /** Returns true when the press is handled here; false hands it to the parent or the stack. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    /** The visible child handles the press first, then this fragment. */
    boolean dispatchBackPressed() {
        if (isAdded()) {
            SupportFragment child = SupportActivity.topFragment(getChildFragmentManager());
            if (child != null && child.dispatchBackPressed()) return true;
        }
        return onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchSupportVisible(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchSupportVisible(!hidden);
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) return;
        Fragment parent = getParentFragment();
        if (visible && (isHidden() || !isResumed()
                || (parent instanceof SupportFragment && !((SupportFragment) parent).supportVisible))) {
            return;
        }
        supportVisible = visible;
        if (visible) onSupportVisible(); else onSupportInvisible();
        if (!isAdded()) return;
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && !child.isHidden()) {
                ((SupportFragment) child).dispatchSupportVisible(visible);
            }
        }
    }
}
