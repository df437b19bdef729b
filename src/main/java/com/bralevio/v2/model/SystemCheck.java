/*
 * A model with no fields, so a parsed instance holds no data.
 */
package com.bralevio.v2.model;

public class SystemCheck {
}
