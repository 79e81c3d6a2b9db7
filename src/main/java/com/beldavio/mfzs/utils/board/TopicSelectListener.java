package com.beldavio.mfzs.utils.board;

import com.beldavio.mfzs.model.Topic;

/**
 * Told which topic the user tapped in a TopicListFragment.
 */
public interface TopicSelectListener {
	void onTopicSelected(Topic topic);
}
