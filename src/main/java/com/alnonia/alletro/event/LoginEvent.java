/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.alnonia.alletro.event;

public class LoginEvent {

}
