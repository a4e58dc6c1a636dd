/*
 * Starts the app through Capacitor's BridgeActivity, adding no behavior of its own.
 */
package cn.dorvano.aichat;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
