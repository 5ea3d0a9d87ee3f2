/*
 * Keeps a shared list of Channel objects in a static Vector and looks them up linearly by id.
 * getOrCreateChannel adds a new Channel the first time an id is requested.
 */
package app.filter;

import java.util.Vector;

public class ChannelRegistry {
	
	public static Vector<Channel> channels;

	public static ChannelRegistry instance;

	// 每次创建实例都会重置频道列表
	public ChannelRegistry()
	{
		channels = new Vector();
	}

	/**
	 * The channels list is only assigned by the constructor, so getInstance must run before this
	 * lookup.
	 */
	public static Channel findChannel(int channelId)
	{
		int count = channels.size();
		for (int j = 0; ; j++)	
		{
			if (j >= count)
				return null;
			Channel channel = channels.elementAt(j);
			if (channelId == channel.channelId)
				return channel;
		}
	}
	
	public static ChannelRegistry getInstance()
	{
		if (instance == null)
			instance = new ChannelRegistry();
		return instance;
	}

	public Channel getOrCreateChannel(int channelId) {

		Channel chl = findChannel(channelId);
		if (chl != null) {
			return chl;
		} else {
			chl = new Channel(channelId);
			channels.addElement(chl);
			return chl;
		}
	}
}
