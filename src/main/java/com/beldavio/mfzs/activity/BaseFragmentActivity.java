package com.beldavio.mfzs.activity;

/**
 * Base of the screens built from support fragments (the main menu, a game's screen, a topic).
 */
public class BaseFragmentActivity extends BaseActivity {
}
