package com.zenrivia.carcalculator;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import harness.App;

/** Finding and working the calculator's views in tests. */
final class CalcViews {
	private CalcViews() {
	}

	/** The first shown TextView (or button) under root whose text is text. */
	static View byText(View root, String text) {
		View v = find(root, text);
		if (v == null) {
			throw new AssertionError("no view shows " + text + ": " + App.texts(root));
		}
		return v;
	}

	private static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = find(g.getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** Selects the item of a spinner whose shown text is name, and lets the chained spinners refill. */
	static void select(Spinner spinner, String name) {
		List<String> names = names(spinner);
		int i = names.indexOf(name);
		if (i < 0) {
			throw new AssertionError(name + " not in " + names);
		}
		spinner.setSelection(i);
		App.idle(200);
	}

	/** The texts a spinner offers. */
	static List<String> names(Spinner spinner) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++) {
			out.add(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString());
		}
		return out;
	}

	/** Clicks opener, then the choices (by their text) in the dialog it shows, then the dialog's OK. */
	static void choose(View opener, String... choices) {
		opener.performClick();
		App.idle(100);
		Dialog d = ShadowDialog.getLatestDialog();
		View root = d.getWindow().getDecorView();
		for (String c : choices) {
			byText(root, c).performClick();
		}
		d.findViewById(R.id.carcalculaotr_radios_dialog_btn_ok).performClick();
		App.idle(100);
	}
}
