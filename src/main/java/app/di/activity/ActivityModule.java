/*
 * Supplies objects tied to one ZalsaNexFragment: its activity, a menu filled from a menu resource,
 * the fragment itself as HostCallbacks, a Navigator and its parent fragment. The ProviderFactory
 * classes call these methods and reject a null result.
 */
package app.di.activity;

import android.app.Activity;
import android.view.Menu;

import androidx.appcompat.widget.PopupMenu;

import com.firsttranspennineexpress.R;

import zalsanex.ZalsaNexFragment;
import zalsanex.ZalsaNexParent;
import zalsanex.HostCallbacks;

import sections.MenuPresenter;
import sections.MenuPresenterImpl;
import sections.Navigator;

/**
 * Module tied to one ZalsaNexFragment; every binding reads from that fragment.
 */
public class ActivityModule {

    private ZalsaNexFragment fragment;

    public ActivityModule(ZalsaNexFragment fragment) {
        this.fragment = fragment;
    }

    Activity provideActivity() {
        return fragment.getActivity();
    }

    Menu provideMenu(Activity activity) {
        // The PopupMenu has no anchor and serves only as a source of an empty Menu, which the
        // activity's inflater then fills.
        Menu menu = new PopupMenu(fragment.getContext(), null).getMenu();
        activity.getMenuInflater().inflate(R.menu.more_sections_menu, menu);
        return menu;
    }

    HostCallbacks provideHostCallbacks() {
        return fragment;
    }

    Navigator provideNavigator() {
        // Each call creates a new Navigator.
        return new Navigator();
    }

    ZalsaNexParent provideParentFragment() {
        // The parent must implement ZalsaNexParent or the cast throws ClassCastException; no
        // parent gives null.
        return (ZalsaNexParent) fragment.getParentFragment();
    }

    MenuPresenter bindMenuPresenter(MenuPresenterImpl presenter) {
        return presenter;
    }
}
