/*
 * Wraps a private SharedPreferences file exposing one boolean, "start", which defaults to false.
 * It is read through start() and written through edit().start(). The file name comes from the
 * class of the Context passed in plus "_Push", so an Activity context and the Application context
 * open different files.
 */
package com.alnonia.alletro.model.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class Push_ extends SharedPreferencesHelper {

	public Push_(Context context) {
		super(context.getSharedPreferences(getLocalClassName(context)+"_Push", Context.MODE_PRIVATE));
	}

	public PushEditor_ edit() {
		return new PushEditor_(getSharedPreferences());
	}

	/**
	 * For package "com.alnonia.alletro" and class "com.alnonia.alletro.app.ApplicationAlleTro",
	 * this returns "app.ApplicationAlleTro", giving the file "app.ApplicationAlleTro_Push".
	 */
	private static String getLocalClassName(Context context) {
		String packageName = context.getPackageName();
		String className = context.getClass().getName();
		int packageLen = packageName.length();
		// The dot check strips the prefix only at a whole package segment: class "com.ab.X" under
		// package "com.a" keeps its full name.
		if (className.startsWith(packageName) && className.length()>packageLen && className.charAt(packageLen)=='.') {
			className = className.substring(packageLen+1);
		}
		return className;
	}

	public BooleanPrefField start() {
		return booleanField("start", false);
	}

	public static final class PushEditor_ extends EditorHelper<PushEditor_> {

		PushEditor_(SharedPreferences sharedPreferences) {
			super(sharedPreferences);
		}

		public BooleanPrefEditorField<PushEditor_> start() {
			return booleanField("start");
		}

	}

}
