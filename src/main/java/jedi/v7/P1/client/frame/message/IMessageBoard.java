package jedi.v7.P1.client.frame.message;

/**
 * 信息板接口
 * 
 *
 * @param <T>
 *            消息对象类型
 * @see MessageBoard
 */
public interface IMessageBoard<T> {
	/**
	 * 获得在该索引位置的消息对象
	 * 
	 * @param msgIndex
	 *            消息对象索引
	 * @return 在该位置的消息对象
	 */
	public T getMessage(int msgIndex);

	/**
	 * 更新消息状态(不转到该消息)
	 * 
	 * @param msg
	 *            消息对象
	 */
	public void updateMessageInfo(T msg);

	/**
	 * 获得可读消息对象数
	 * 
	 * @return 可读消息对象数
	 */
	public int getMessageCount();

	/**
	 * 获得当前正读消息的索引
	 * 
	 * @return 当前正读消息索引
	 */
	public int getCurrentIndex();

	/**
	 * 切换到该索引位置指定的消息
	 * 
	 * @param msgIndex
	 *            消息索引
	 */
	public void changeMessageIndex(int msgIndex);

	/**
	 * 是否能转到下一消息
	 * 
	 * @return 是否能转到下一消息
	 */
	public boolean hasNextMessage();

	/**
	 * 是否能转到上一消息
	 * 
	 * @return 是否能转到上一消息
	 */
	public boolean hasPreviousMessage();

	public void addMessageReadListener(MessageReadListener<T> listener);

	public void removeMessageReadListener(MessageReadListener<T> listener);

}
