/*
 * Stand-in for the Adobe AIR runtime's Java API (no registry serves it): an ActionScript value of
 * type String, int or Boolean; a null String stands for ActionScript's null.
 */
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	/**
	 * This stub never throws FREWrongThreadException, whatever thread calls it, unlike the AIR
	 * runtime, which throws it when called off the thread that invoked the extension function.
	 */
	public static FREObject newObject(String value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) throws FREWrongThreadException {
		return new FREObject(value);
	}

	public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (value != null && !(value instanceof String)) {
			throw new FRETypeMismatchException("not a String: " + value);
		}
		return (String) value;
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Integer)) {
			throw new FRETypeMismatchException("not an int: " + value);
		}
		return (Integer) value;
	}

	public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Boolean)) {
			throw new FRETypeMismatchException("not a Boolean: " + value);
		}
		return (Boolean) value;
	}

	@Override
	public String toString() {
		return value instanceof String ? org.json.JSONObject.quote((String) value) : String.valueOf(value);
	}
}
