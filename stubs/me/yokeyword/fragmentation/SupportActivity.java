// Replaces Fragmentation's SupportActivity (me.yokeyword.fragmentation, not served): an
// AppCompatActivity whose fragments stand on a back stack in its FragmentManager (see
// SupportFragment). Back presses go to the visible top fragment first, then its parents; when
// none handles them the top fragment is popped, and with one left the activity finishes.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                SupportFragment top = topFragment(getSupportFragmentManager());
                if (top == null || !top.dispatchBackPressed()) {
                    onBackPressedSupport();
                }
            }
        });
    }

    /** Adds the first fragment of the stack into containerId. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Pops the top fragment; with one (or none) left the activity finishes. */
    public void onBackPressedSupport() {
        List<SupportFragment> stack = stack(getSupportFragmentManager(), 0);
        if (stack.size() > 1) {
            stack.get(stack.size() - 1).pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** The SupportFragments added to fm (in containerId, or in any container for 0), oldest first. */
    static List<SupportFragment> stack(FragmentManager fm, int containerId) {
        List<SupportFragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment && !f.isRemoving() && f.getId() != 0
                    && (containerId == 0 || f.getId() == containerId)) {
                list.add((SupportFragment) f);
            }
        }
        return list;
    }

    /** The last added fragment of fm that is not hidden. */
    static SupportFragment topFragment(FragmentManager fm) {
        List<SupportFragment> list = stack(fm, 0);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isHidden()) return list.get(i);
        }
        return null;
    }
}
