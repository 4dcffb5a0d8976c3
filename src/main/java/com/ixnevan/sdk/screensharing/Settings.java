/*
 * Mutable configuration handed to the SDK through the Builder: per-type access rules and
 * Conditional Access servers.
 */
package com.ixnevan.sdk.screensharing;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedList;

public final class Settings {

    /**
     * EnumMap keeps one rule per AccessType; putting a second rule for the same type replaces the
     * first.
     */
    public final EnumMap<AccessType, AccessControlRule> accessControlRules = new EnumMap<>(AccessType.class);
    /**
     * Host or IP address of a router used for Conditional Access.
     */
    public String conditionalAccessRouter;
    /**
     * Additional servers for Conditional Access.
     */
    public Collection<String> conditionalAccessServers = new LinkedList<>();
}
