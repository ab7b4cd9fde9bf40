// Stand-in for Bukkit's CommandSender. As itself it is the console, which has every permission.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
    private final PrintStream out;

    public CommandSender(PrintStream out) {
        this.out = out;
    }

    public void sendMessage(String message) {
        out.println(message);
    }

    public boolean hasPermission(String node) {
        return true;
    }
}
