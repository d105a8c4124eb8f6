package com.cisco.util;

/**
 * Stand-in for the platform class com.cisco.util.Properties: the tool uses it as
 * java.util.Properties.
 */
public class Properties extends java.util.Properties {
}
