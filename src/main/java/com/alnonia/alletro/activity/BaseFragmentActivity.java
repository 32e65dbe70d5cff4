package com.alnonia.alletro.activity;

/**
 * BaseActivity (a support FragmentActivity) for the screens that hold support fragments: the
 * same hooks, app and helper.
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
