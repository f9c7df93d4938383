/*
 * Runs What.main with no arguments and expects exactly three lines, each starting with "@(#)", the
 * second carrying the expected build identifier.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import se.elnolia.cello.ipsec.Node;

public class WhatTest {
	@Test
	public void printsTheThreeBuildIdentificationLines() throws Exception {
		String[] lines = Node.out(() -> What.main(new String[0])).split("\n");
		assertEquals(3, lines.length);
		for (String line : lines) {
			assertTrue(line, line.startsWith("@(#)"));
		}
		assertTrue(lines[1].contains("CXA1104268 R88N01"));
	}
}
