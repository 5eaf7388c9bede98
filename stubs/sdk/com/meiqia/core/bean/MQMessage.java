/*
 * Stand-in for the Meiqia chat SDK's MQMessage. The app only counts these in a list; the
 * stand-in MQManager never produces one.
 */
package com.meiqia.core.bean;

public class MQMessage {
}
