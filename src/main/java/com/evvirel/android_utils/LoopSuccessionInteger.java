package com.evvirel.android_utils;

/**
 * Counter that wraps around within start..end, both inclusive. When start equals end, the value
 * never changes.
 */
public class LoopSuccessionInteger extends Number implements Comparable<Number> {

	private int _current;
	private final int _start;
	private final int _end;

	public LoopSuccessionInteger(int start, int end) {
		if (start > end) throw new IllegalArgumentException("start can be greater than end");

		_start = start;
		_end = end;
		_current = start;
	}

	public synchronized int decrementAndGet() {
		_current--;
		// Wraps to the top. With 1..3, decrementing from 1 gives 3.
		if (_current < _start) _current = _end;
		return _current;
	}

	public synchronized int incrementAndGet() {
		_current++;
		// Wraps to the bottom. With 1..3, incrementing from 3 gives 1.
		if (_current > _end) _current = _start;
		return _current;
	}

	public synchronized int get() {
		return _current;
	}

	public synchronized void set(int current) throws IllegalArgumentException {
		if (current < _start || current > _end) throw new IllegalArgumentException("current is smaller than start or greater than end");
		_current = current;
	}

	/**
	 * Start (inclusive) of the loop. Lowest value on the counter loop.
	 * 
	 * @return start of the loop. Lowest value on the counter loop.
	 */
	public int getStart() {
		return _start;
	}

	/**
	 * End (inclusive) of the loop. Highest value on the counter loop.
	 * 
	 * @return end of the loop. Highest value on the counter loop.
	 */
	public int getEnd() {
		return _end;
	}

	@Override
	public double doubleValue() {
		return _current;
	}

	@Override
	public float floatValue() {
		return _current;
	}

	@Override
	public int intValue() {
		return _current;
	}

	@Override
	public long longValue() {
		return _current;
	}

	@Override
	public int compareTo(Number another) {
		// Compares only with the other number's int value, so any fractional part of it is
		// dropped.
		return _current - another.intValue();
	}

}
