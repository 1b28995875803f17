/*
 * A single shared list of string maps: getInstance creates the one instance lazily under a
 * class-wide lock. Callers append single items or whole lists, read it back, and empty it with
 * clear. getItems hands out the internal list itself, so a caller's edits to it change the cache.
 */
package com.zj.mobile.message.activity.choose.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseCache {

	private static ChooseCache dataManager;
	
	private List<Map<String, String>> items = new ArrayList<>();

	public static ChooseCache getInstance()
	{
		synchronized(ChooseCache.class)
		{
			if(dataManager == null)
			{
				dataManager = new ChooseCache();
			}
		}
		return dataManager;
	}

	public List<Map<String, String>> getItems() 
	{
		return items;
	}
	public void addItem(Map<String, String> item)
	{
		if(items == null)
		{
			items = new ArrayList<>();
		}
		items.add(item);
	}
	public void addItems(List<Map<String, String>> items) 
	{
		if(this.items == null)
		{
			this.items = new ArrayList<>();
		}
		this.items.addAll(items);
	}
	public void clear()
	{
		if(items != null)
		{
			items.clear();
		}
	}
}
