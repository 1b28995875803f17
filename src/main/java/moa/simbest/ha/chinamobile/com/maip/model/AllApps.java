/*
 * Pairs two ChannelItem lists, the user's own apps and the other apps, each stored by reference
 * exactly as passed to the constructor.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

public class AllApps {
  public List<ChannelItem> myApps;
  public List<ChannelItem> otherApps;

  public AllApps(List<ChannelItem> myApps, List<ChannelItem> otherApps) {
    this.myApps = myApps;
    this.otherApps = otherApps;
  }
}
