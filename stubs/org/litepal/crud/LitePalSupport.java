/* Stand-in for LitePal's LitePalSupport (org.litepal.crud), which no registry serves: the base of the app's models. */
package org.litepal.crud;

public class LitePalSupport {
}
