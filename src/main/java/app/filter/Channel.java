/*
 * Holds the listeners of one numbered channel in a Vector kept sorted by ascending priority, and
 * skips a listener that is already present. Exceptions thrown during lookup or insertion are
 * caught and ignored, in which case hasListener returns false.
 */
package app.filter;

import java.util.Vector;

public class Channel
{
	public final Vector<ListenerEntry> eventListeners;
	public final int channelId;
	public Channel(int channelId)
	{
		this.eventListeners = new Vector();
		this.channelId = channelId;
	}

	public final boolean hasListener(ChannelListener listener)
	{
		try
		{
			int size = this.eventListeners.size();
			for (int j = 0; ; j++)
			{
				if (j >= size)
					break;
				// Identity comparison, not equals, decides whether a listener is already
				// registered.
				if (listener != this.eventListeners.elementAt(j).listener)
					continue;
				return true;
			}
		}
		catch (Exception ignored)
		{
		}
		return false;
	}

	public static class ListenerEntry
	{
		public final ChannelListener listener;
		public final int priority;
		public ListenerEntry(ChannelListener listener, int priority)
		{
			this.listener = listener;
			this.priority = priority;
		}
	}

	// 按优先级升序插入，相同优先级时新监听器排在前面
	public void addListener(ChannelListener listener, int p)
	{
		try
		{
			if (hasListener(listener))
				return;
			ListenerEntry entry = new ListenerEntry(listener, p);
			int size = this.eventListeners.size();
			if (size == 0)
			{
				this.eventListeners.addElement(entry);
				return;
			}
			for (int i = 0; ; i++)
			{
				if (i >= size)
					break;
				// Stops at the first entry whose priority is at least p; for example, inserting
				// priority 2 into priorities [1,2,3] places it at index 1, before the existing 2.
				if (p > this.eventListeners.elementAt(i).priority)
					continue;
				this.eventListeners.insertElementAt(entry, i);
				return;
			}
			this.eventListeners.addElement(entry);
		}
		catch (Exception ignored)
		{
		}
	}
}
