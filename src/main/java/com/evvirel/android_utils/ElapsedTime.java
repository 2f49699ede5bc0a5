package com.evvirel.android_utils;

import java.io.InvalidObjectException;
import java.util.Date;

/**
 * Stopwatch based on the wall clock, in milliseconds. Both times stay null until start() and
 * stop() are called.
 */
public class ElapsedTime {

	private Long _startTime = null;
	private Long _endTime = null;

	/**
	 * Starts timer.
	 * 
	 * @return start time.
	 */
	public long start() {
		_startTime = new Date().getTime();
		// Clears the previous stop so that a restarted timer cannot be measured against an old end
		// time.
		_endTime = null;
		return _startTime;
	}

	/**
	 * Stops timer.
	 * 
	 * @return end time.
	 */
	public long stop() {
		_endTime = new Date().getTime();
		return _endTime;
	}

	/**
	 * Calculate difference between start and stop.
	 * 
	 * @return difference between start and stop.
	 * @throws InvalidObjectException
	 *             if the timer isn't started or stopped.
	 */
	public long getDifferenceThrowable() throws InvalidObjectException {
		canCalcDifferenceCalcThrowable();
		return getDifference();
	}

	/**
	 * Calculate difference between start and stop.
	 * 
	 * @return difference between start and stop. Or -1 on error.
	 */
	public long getDifference() {
		// Returns -1 until both start and stop have been called. A real difference can also be
		// negative if the system clock is set back between the two calls.
		return canCalcDifference() ? _endTime - _startTime : -1;
	}

	/**
	 * Get milliseconds remaining to reach the target milliseconds.
	 * 
	 * @param milliseconds
	 *            target milliseconds to complete the timer.
	 * @return difference with target milliseconds.
	 * @throws InvalidObjectException
	 *             if the timer isn't started or stopped.
	 */
	public long getDifferenceInThrowable(final long milliseconds) throws InvalidObjectException {
		canCalcDifferenceCalcThrowable();

		// Positive while the target is not yet reached. For example, a target of 1000 with 300
		// measured gives 700.
		return milliseconds - getDifferenceThrowable();
	}

	/**
	 * Sleep the current thread until the target milliseconds are reached.
	 * 
	 * @param milliseconds
	 *            target milliseconds to complete the timer.
	 */
	public void sleepTheDifference(final long milliseconds) throws InterruptedException, InvalidObjectException {
		long sleepTime = getDifferenceInThrowable(milliseconds);
		// Zero or negative means the target has already passed, so there is nothing to wait for.
		if (sleepTime > 0) Thread.sleep(sleepTime);
	}

	private boolean canCalcDifference() {
		return (_startTime != null && _endTime != null);
	}

	private boolean canCalcDifferenceCalcThrowable() throws InvalidObjectException {
		if (!canCalcDifference()) {
			throw new InvalidObjectException("start time and/or end time can't be null");
		}
		return true;
	}

	public Long getStartTime() {
		return _startTime;
	}

	public Long getEndTime() {
		return _endTime;
	}

}
