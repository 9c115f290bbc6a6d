/*
 * Tracks one table seat: four hand slots, an insurance bet, player flags and a request/response
 * pair used as a handshake. Each Request method sets a message kind and clears the response, so
 * RequestIsPending reports 1 until the matching Respond method stores a nonzero response, and
 * RequestClear zeroes both. The constructor builds the hands and the insurance money, but
 * ObjectOneTimeInitialize must run before use because it initializes each of them and applies
 * defaults.
 */
package com.pellerio.bj2free;

class BJC_Seat
{
	public byte m_i8_Bet_Asterisk_Pressed;
	public byte m_i8_Invite_AI;
	public byte m_i8_Player_ID;
	public byte m_i8_Player_Lay_Bet;
	public byte m_i8_Player_Lay_Insurance;
	public byte m_i8_Request_Message_Kind;
	public byte m_i8_Request_Response_Kind;
	public BJC_Hand m_pp_BJC_Handx4[] = new BJC_Hand[4];
	public BJC_Money m_p_BJC_Money_InsuranceBet;

	BJC_Seat()
	{
		for (int jj = 0; jj < 4; ++jj)
			m_pp_BJC_Handx4[jj] = new BJC_Hand();
		m_p_BJC_Money_InsuranceBet = new BJC_Money();
	}

	public void ObjectOneTimeInitialize()
	{
		for (int ii = 0; ii < 4; ++ii)
			m_pp_BJC_Handx4[ii].ObjectOneTimeInitialize();
		m_p_BJC_Money_InsuranceBet.ObjectOneTimeInitialize();
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
		for (int ii = 0; ii < 4; ++ii)
			m_pp_BJC_Handx4[ii].ObjectOneTimeDestroy();
	}

	public void SetToDefaults()
	{
		for (int ii = 0; ii < 4; ++ii)
			m_pp_BJC_Handx4[ii].SetToDefaults();
		m_p_BJC_Money_InsuranceBet.SetToDefaults();
		m_i8_Invite_AI = (byte) 0;
		m_i8_Player_ID = (byte) 0;
		m_i8_Player_Lay_Bet = (byte) 0;
		m_i8_Player_Lay_Insurance = (byte) 0;
		m_i8_Request_Message_Kind = (byte) 0;
		m_i8_Request_Response_Kind = (byte) 0;
	}

	public void VacateSeat()
	{
		// the AI invitation survives the seat being vacated
		byte i8_Invite_AI = m_i8_Invite_AI;
		SetToDefaults();
		m_i8_Invite_AI = i8_Invite_AI;
	}

	public void RequestClear()
	{
		m_i8_Request_Message_Kind = (byte) 0;
		m_i8_Request_Response_Kind = (byte) 0;
	}

	/**
	 * Returns 1 only while a request has been posted (message kind nonzero) and not yet answered
	 * (response kind 0).
	 */
	public int RequestIsPending()
	{
		if (m_i8_Request_Message_Kind != 0 && m_i8_Request_Response_Kind == 0) return 1;
		return 0;
	}

	/**
	 * Message kind 1 marks an initial bet request, and zeroing the response makes it pending.
	 */
	public void RequestInitialBet()
	{
		m_i8_Request_Message_Kind = (byte) 1;
		m_i8_Request_Response_Kind = (byte) 0;
	}

	public void RequestInitialBetRespond(int i32_MakeFlag, int i32_DollarAmount)
	{
		// Only the response kind changes here, and setting it to 1 makes RequestIsPending return
		// 0.
		m_i8_Request_Response_Kind = (byte) 1;
	}

	public void RequestInsuranceBet()
	{
		m_i8_Request_Message_Kind = (byte) 2;
		m_i8_Request_Response_Kind = (byte) 0;
	}

	public void RequestInsuranceBetRespond(int i32_YesFlag)
	{
		// A yes stores 1 and a no stores 2, and both are nonzero, so either answer ends the
		// pending state.
		if (i32_YesFlag != 0)
		{
			m_i8_Request_Response_Kind = (byte) 1;
		} else
		{
			m_i8_Request_Response_Kind = (byte) 2;
		}
	}

	/**
	 * Counts only slots holding at least one card, so if just hands 0 and 1 hold cards the result
	 * is 2.
	 */
	public int GetTotalHands()
	{
		int i32_HandTotal = 0;
		for (int i32_HandIndex = 0; i32_HandIndex < 4; ++i32_HandIndex)
		{
			if (m_pp_BJC_Handx4[i32_HandIndex].GetTotalCards() > 0) ++i32_HandTotal;
		}
		return i32_HandTotal;
	}
}
