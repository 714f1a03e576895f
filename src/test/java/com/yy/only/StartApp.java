package com.yy.only;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: mvn -q test-compile exec:java runs LaunchApp under Robolectric. */
public class StartApp {
	public static void main(String[] args) {
		// Runs in this JVM. Failures are printed as stack traces on stderr and set the exit status
		// to 1.
		Result result = JUnitCore.runClasses(LaunchApp.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.out.println("StartApp: " + (result.wasSuccessful() ? "OK" : "FAILED"));
		// Robolectric leaves a non-daemon looper thread behind; exec:java would wait on it forever.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}
}
