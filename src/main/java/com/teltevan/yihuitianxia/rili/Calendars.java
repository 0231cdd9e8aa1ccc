/*
 * Abstract base type with no members, extended by Gregorian and Lunar.
 */
package com.teltevan.yihuitianxia.rili;

public abstract class Calendars {

}
