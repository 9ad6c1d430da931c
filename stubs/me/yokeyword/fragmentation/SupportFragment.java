// Stand-in for the Fragmentation library, over androidx.fragment: root fragments, show/hide and lazy init. Own code, not the library's.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment whose onLazyInitView runs once, the first time it could be seen: its view made, not
 * hidden, meant to be seen (user-visible hint), and with no hidden ancestor. Pages a
 * pager keeps started off screen count as seen.
 */
public class SupportFragment extends Fragment {
    private boolean lazyInitDone;
    private Bundle savedState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLazyInit();
        }
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    private boolean isVisibleToUser() {
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden() || !f.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    private void tryLazyInit() {
        if (!isAdded() || getView() == null || !isVisibleToUser()) {
            return;
        }
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
        // Children waiting on a hidden ancestor may be visible now.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).tryLazyInit();
                }
            }
        }
    }
}
