package com.bralevio.v2.model;

/** A source's login answer. */
public class TrdLoginEntity {
}
