// Stands in for one of iCamera's camera creators under the shrunk name the code uses (a device camera view, not served); it only names the choice.
package me.shouheng.icamera.config.c.a;

public final class d_2 {
}
