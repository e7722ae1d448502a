/*
 * Declares a type with no fields, methods or behaviour of its own.
 */
package com.ixrivik.updateApp;

public class AppResultInfo
{
}
