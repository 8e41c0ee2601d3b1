/*
 * Host that accepts a ZalsaNexFragment.
 */
package app.di.activity;

import zalsanex.ZalsaNexFragment;

public interface MenuHost {

    void attachFragment(ZalsaNexFragment fragment);
}
