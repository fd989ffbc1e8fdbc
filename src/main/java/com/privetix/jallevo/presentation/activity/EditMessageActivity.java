package com.privetix.jallevo.presentation.activity;

/**
 * The edit-profile screen that my space opens for a signed-in user. The account work (issue 11)
 * fills this screen in; my space needs only the screen it starts.
 */
public class EditMessageActivity extends InjectingActivity {
}
