package com.lorlevik.agcf.components.play.activity.layout;

import android.content.Context;
import android.util.Log;

import com.lorlevik.agcf.components.game.GameType;
import com.lorlevik.agcf.components.play.input.ZoneArea;
import com.lorlevik.agcf.components.profiles.business.ProfileIdentityTO;
import com.lorlevik.agcf.components.profiles.business.ProfileManager;
import com.lorlevik.agcf.components.profiles.business.ProfileTO;
import com.lorlevik.agcf.services.network.KeyCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds, by pointer index, the zone that claimed each active pointer (null where none did), so list
 * positions must stay in step with MotionEvent pointer indices.
 */
public class PointerTracker {

	ArrayList<ZoneArea> pointers;
	private List<ZoneArea> unmodifiablePointers;

	PointerTracker(final MultiTouchDispatcher dispatcher) {
		// Ten is only the initial capacity; the list grows if more pointers are added.
		pointers = new ArrayList<ZoneArea>(10);
		// A live read-only view of the same list: callers see every change but cannot modify it.
		this.unmodifiablePointers = Collections.unmodifiableList(this.pointers);
	}

	/**
	 * Inserts the zone touched by a new pointer at the pointer's index.
	 */
	void onTouchAddPointer(int index, ZoneArea area) {
		// Later entries shift up by one. An index greater than the current size throws
		// IndexOutOfBoundsException.
		this.pointers.add(index, area);
		Log.d(this.getClass().getSimpleName(), "Source state " + this.pointers.toString());
	}

	/**
	 * Removes and returns the zone tracked for the pointer at the given index.
	 */
	ZoneArea removePointer(int index) {
		// Later entries shift down by one. An index at or past the size throws
		// IndexOutOfBoundsException.
		return this.pointers.remove(index);
	}

	/**
	 * Creates a sample profile for each given game type and saves it to the database.
	 */
	public static void createSampleProfiles(List<GameType> gameTypes,
			Context context) {
		ProfileTO profileTO;
		String profileName;

		// Iterate for the number of sample games
		for (GameType game : gameTypes) {

			// Check if it's the racing game
			if (game == GameType.RACING_GAME) {
				// Any GameType other than RACING_GAME gets the FPS mapping below.
				profileTO = new ProfileTO();
				profileTO.setB3(KeyCode.Up.getPacket().getHexValue());
				profileTO.setB5(KeyCode.Space.getPacket().getHexValue());
				profileTO.setB1(KeyCode.R_Shift.getPacket().getHexValue());
				profileTO.setB4(KeyCode.Right_Ctrl.getPacket().getHexValue());
				profileTO.setB2(KeyCode.Empty.getPacket().getHexValue());
				profileTO.setD1(KeyCode.Up.getPacket().getHexValue());
				profileTO.setD2(KeyCode.Right.getPacket().getHexValue());
				profileTO.setD3(KeyCode.Down.getPacket().getHexValue());
				profileTO.setD4(KeyCode.Left.getPacket().getHexValue());

				profileTO.setTDown(KeyCode.Space.getPacket().getHexValue());
				profileTO.setTLeft(KeyCode.Left.getPacket().getHexValue());
				profileTO.setTRight(KeyCode.Right.getPacket().getHexValue());
				profileTO.setTUp(KeyCode.Empty.getPacket().getHexValue());

				profileTO.setSensitivity(3);
				profileTO.setScrollEnabled(false);

				profileName = "Sample racing game";
			}

			// The game is first person shooter
			else {
				profileTO = new ProfileTO();
				profileTO.setB3(KeyCode.Up.getPacket().getHexValue());
				profileTO.setB5(KeyCode.Space.getPacket().getHexValue());
				profileTO.setB1(KeyCode.Q.getPacket().getHexValue());
				profileTO.setB4(KeyCode.L_Shift.getPacket().getHexValue());
				profileTO.setB2(KeyCode.E.getPacket().getHexValue());
				profileTO.setD1(KeyCode.W.getPacket().getHexValue());
				profileTO.setD2(KeyCode.D.getPacket().getHexValue());
				profileTO.setD3(KeyCode.S.getPacket().getHexValue());
				profileTO.setD4(KeyCode.A.getPacket().getHexValue());

				profileTO.setTDown(KeyCode.Empty.getPacket().getHexValue());
				profileTO.setTLeft(KeyCode.Empty.getPacket().getHexValue());
				profileTO.setTRight(KeyCode.Empty.getPacket().getHexValue());
				profileTO.setTUp(KeyCode.Empty.getPacket().getHexValue());

				profileTO.setSensitivity(3);
				profileTO.setScrollEnabled(true);

				profileName = "Sample FPS game";
			}

			// Get a profile manager from the context
			ProfileManager profileManager = new ProfileManager(context);

			// Add the profile to the database
			int profileID = profileManager.createProfile(profileName);
			// The identity must be set before setButtonValues so that the values are stored under
			// the newly created ID.
			profileTO.setProfileIdentity(new ProfileIdentityTO(profileID,
					profileName));

			// Save the button values to the profile
			profileManager.setButtonValues(profileTO);
		}
	}

	/**
	 * Counts how many active pointers are held by area, and returns 0 if it holds none. For
	 * pointers [A, B, A], countOf(A) is 2.
	 */
	public int countOf(ZoneArea area) {
		int count = 0;

		if (this.pointers.contains(area)) {
			for (int i = 0; i < this.pointers.size(); i++) {
				if (area.equals(this.pointers.get(i))) {
					count++;
				}
			}
		}

		return count;
	}

	public List<ZoneArea> getPointers() {
		return this.unmodifiablePointers;
	}

}
