/*
 * Reads and writes string, int and boolean values by key in one private SharedPreferences file.
 * Each method reopens the file from the Context it is given, so the cached field is overwritten on
 * every call and carries nothing between calls.
 */
package memory.game.collection.free.Game;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPrefs {

	public static String filename = "MySharedFile";
	SharedPreferences file;

	/**
	 * For a key that is absent, the log line prints NOID but the method returns YES, because the
	 * two getString calls use different defaults.
	 */
	public String get(String Key, Context context) {
		file = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		Log.i("LastUser", "get user  method - Key is " + Key + ", Value is  : " + file.getString(Key,"NOID"));
		return file.getString(Key, "YES");
		
	}

	/**
	 * commit() writes synchronously, so the value is stored by the time this returns; the setters
	 * for int and boolean work the same way.
	 */
	public void save(String Key, String Value, Context context) {
		file = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = file.edit();
		editor.putString(Key, Value);
		editor.commit();
	}

	/**
	 * A missing key reads as 0.
	 */
	public int getInt(String Key, Context context) {
		file = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		return file.getInt(Key, 0);
	}
	
	public void saveInt(String Key, int Value, Context context) {
		file = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = file.edit();
		editor.putInt(Key, Value);
		editor.commit();
	}
	
	public boolean getBoolean(String Key, Context context) {
		file = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// A missing key reads as true, not false.
		return file.getBoolean(Key, true);
	}
	
	public void saveBoolean(String Key, boolean Value, Context context) {
		file = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = file.edit();
		editor.putBoolean(Key, Value);
		editor.commit();
	}

}
