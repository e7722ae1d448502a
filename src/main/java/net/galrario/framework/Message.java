/*
 * Empty base type that the request message class extends.
 */
package net.galrario.framework;

public class Message {
}
