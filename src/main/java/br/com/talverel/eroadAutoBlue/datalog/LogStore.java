/*
 * Keeps two shared static lists that stay null until init runs; each init call replaces both with
 * new empty lists.
 */
package br.com.talverel.eroadAutoBlue.datalog;

import java.util.ArrayList;

public final class LogStore
{
	public static ArrayList logs    =null;

	public static ArrayList pending =null;

	public static void init()
    {logs =new ArrayList();
     pending =new ArrayList();
    }
}
