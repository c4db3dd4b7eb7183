/*
 * Tests DateTime with the default instance and with instances set to a past date and a future
 * date. The tests check the reported date fields and that time still advances by at least one
 * second after a 1010 ms sleep.
 */
package org.valnerio.common.util;

import java.util.Calendar;

import junit.framework.Assert;
import junit.framework.TestCase;

public class DateTimeTest extends TestCase {

	/**
	 * Constructor for DateTimeTest.
	 * @param arg0
	 */
	public DateTimeTest(String arg0) {
		super(arg0);
	}

	public void testCurrentDateTime() {
		DateTime dt = DateTime.getInstance();
		
		long a = System.currentTimeMillis();
		long b = dt.currentTimeInMillis();
		
		// a is read before b, so a - b is normally zero or negative, and the 5 ms bound leaves
		// room either way.
		Assert.assertTrue(a - b < 5);
	}
	
	public void testPastDateTime() throws InterruptedException {
		Calendar cal = Calendar.getInstance();
		// Calendar months start at 0, so 10 is November. The time of day stays as it is now.
		cal.set(2004, 10, 26);
		
		long time = cal.getTimeInMillis();
		DateTime dt = DateTime.getInstance(time);
		
		long pasttime = dt.getCurrentTime().getTime();
		// 86400000 ms is one day, so the past date must lie more than a day behind now.
		Assert.assertTrue(System.currentTimeMillis() - pasttime > 86400000l);
		
		cal.setTimeInMillis(pasttime);

		Assert.assertEquals(2004, cal.get(cal.YEAR));
		Assert.assertEquals(10, cal.get(cal.MONTH));
		Assert.assertEquals(26, cal.get(cal.DAY_OF_MONTH));
		
		System.out.println("現在日時=" + dt.getCurrentTime());

		Thread.sleep(1010);
		long pastpasttime = dt.currentTimeInMillis();
		// Sleeping 1010 ms and requiring at least 1000 ms leaves 10 ms of slack for timer
		// granularity, while showing that the offset instance runs at clock speed.
		Assert.assertTrue(pastpasttime - pasttime >= 1000l);

		System.out.println("現在日時=" + dt.getCurrentTime());

	}
	
	public void testFutureDateTime() throws InterruptedException {
		Calendar cal = Calendar.getInstance();
		// Month 2 is March; the year lies far ahead of any clock this test runs on.
		cal.set(2999, 2, 20);
		long time = cal.getTimeInMillis();
		
		DateTime dt = DateTime.getInstance(time);

		long pasttime = dt.getCurrentTime().getTime();
		// Future counterpart: the date must lie more than one day ahead of now.
		Assert.assertTrue(pasttime - System.currentTimeMillis() > 86400000l);
		
		cal.setTimeInMillis(pasttime);

		Assert.assertEquals(2999, cal.get(cal.YEAR));
		Assert.assertEquals(2, cal.get(cal.MONTH));
		Assert.assertEquals(20, cal.get(cal.DAY_OF_MONTH));

		System.out.println("現在日時=" + dt.getCurrentTime());

		Thread.sleep(1010);
		long pastpasttime = dt.currentTimeInMillis();
		// Same check as the past case: the offset instance must still advance with the clock.
		Assert.assertTrue(pastpasttime - pasttime >= 1000l);

		System.out.println("現在日時=" + dt.getCurrentTime());
	
	}

}
