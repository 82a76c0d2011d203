package com.melvivio.nfilter.command.view;

/**
 * Receives the keypad's events: focus 0 with the typed data, or a focus code (PREFOCUS, NEXTFOCUS,
 * DONEFOCUS, CLOSEFOCUS) for the keypad's buttons.
 */
public interface NFilterOnClickListener {
	void onNFilterClick(NFilterTO nFilterTO);
}
