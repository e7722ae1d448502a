/*
 * Static settings for the statistics request: a Base64-encoded endpoint address and signing keys.
 */
package com.ixrivik.statistics;

public class AppConfig
{
	public static String statisticsURL = "aHR0cDovL3NvZnQuaW5mLXRlY2hub2xvZ3kuY29tL3NvZnRNYW5hZ2UvZ2V0Q29sbGVjdGlvbi5hc3B4Pw==";			
	public static final String PUB_KEY = "YOUR_PUB_KEY";
	public static final String API_KEY = "YOUR_API_KEY";
}
