/*
 * Plain int constants with no logic: activity codes run from 0 to 13 and mood codes from 0 to 3,
 * so the two sets overlap and a bare value can't tell which set it came from.
 */
package com.dalmetia.empirelabs.entity;

/**
 * Int codes for what a character is doing right now, plus its mood.
 */
public final class NpcActivity {
	public static final int NONE = 0;
	public static final int PHONE = 1;
	public static final int ARMS_CROSSED = 2;
	public static final int DANCE = 3;
	public static final int FIDGET = 4;
	public static final int COUNT_MONEY = 5;
	public static final int INSPECT = 6;
	public static final int WAVE = 7;
	public static final int POCKETS = 8;
	public static final int WORK = 9;
	public static final int HANDS_BEHIND = 10;
	public static final int SHRUG = 11;
	public static final int CHEER = 12;
	public static final int STRETCH = 13;

	/** Mood values. */
	public static final int MOOD_NEUTRAL = 0;
	public static final int MOOD_HAPPY = 1;
	public static final int MOOD_ANGRY = 2;
	public static final int MOOD_NERVOUS = 3;

	/**
	 * Private constructor keeps the holder from being instantiated.
	 */
	private NpcActivity() {}
}
