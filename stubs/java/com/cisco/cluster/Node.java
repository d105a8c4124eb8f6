package com.cisco.cluster;

/**
 * Stand-in for the platform class com.cisco.cluster.Node: the tool only names the type.
 */
public class Node {
}
