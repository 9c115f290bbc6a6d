package com.pellerio.bj2free;

class GS60_Applet {

    // New achievements stuff
    public byte[] achievements_maximum;
    public byte[] achievements_tracker;
    public byte[] achievements_type;  // 0 means one time, 1 means recurring
    public int[]  achievements_reward_points;
    public byte[] achievements_cur_completion;
    public String[] achievements_names;
    public int[] achievements_last_complete_count;  // the number of times an achievement was completed in the last hand
    public int[] achievements_total_complete_count; // the total number of times an achievement was completed
    public int	achievements_available_reward_points;
    public int	achievements_cur_reward_points;
    public int	achievements_last_reward_points;
    public int   num_of_achievements_since_last_shuffling;
    public byte[] new_ach_since_last_shuffling;
    public int[] new_ach_credits;

    // read position in the achievement text while parsing
    public int achievements_text_index;
    private GS60_Applet applet;

    public void ParseAchievementData()
    {
        StringBuffer sb1 = new StringBuffer(1023);
        StringBuffer sb2 = new StringBuffer(1023);

        for ( int i = 0; i < 13; ++i )
        {
            sb1.setLength( 0 );

            applet.external_text_mgr.AppendStringBuffer( sb1, 0, i + 580 );
            // Reset for each record. The three numbers and the name share this read position, so
            // the name is whatever text follows the numbers.
            achievements_text_index = 0;

            achievements_reward_points[i] = getIntFromAchievementData( sb1.toString() );
            achievements_maximum[i] = (byte)getIntFromAchievementData( sb1.toString() );
            achievements_type[i] = (byte)getIntFromAchievementData( sb1.toString() );

            int j = 0;
            sb2.setLength( 0 );
            while ( achievements_text_index < sb1.length() )
            {
                sb2.append( sb1.charAt( achievements_text_index ) );
                achievements_text_index++;
                j++;
            }

            achievements_names[i] = sb2.toString();
        }
    }

    public void incrementAchievement( int achi_num ) {
       int achi_index;
	// Achievement numbers are text ids, so 580 maps to index 0 and 592 to index 12, matching the
	// ids parsed in ParseAchievementData.
	achi_index = achi_num - 580;
	// A one-time achievement (type 0) stops counting after its first completion.
	if(achievements_total_complete_count[achi_index] > 0  && achievements_type[achi_index] == 0) {
		return;
	}
	achievements_tracker[achi_index]++;
	// Completion triggers only when the tracker exactly reaches the maximum; recurring ones then
	// restart from 0.
	if(achievements_tracker[achi_index] == achievements_maximum[achi_index] ) {
		achievements_total_complete_count[achi_index]++;   //count the number of times the achievement was achieved - overall
		achievements_last_complete_count[achi_index]++;
		if(achievements_type[achi_index] == 1 ) {
			achievements_tracker[achi_index] = 0;
		}
		achievements_available_reward_points += achievements_reward_points[achi_index];
		achievements_last_reward_points += achievements_reward_points[achi_index];
		achievements_cur_reward_points += achievements_reward_points[achi_index];
		achievements_cur_completion[achi_index] = 1; /* overriden if already set */



		 //see if this achievement is in the list of those completed after the last shuffling; if so, increase its 'credits' field
		int i;
		for ( i=0; i <  num_of_achievements_since_last_shuffling; i++ ) {
		   if ( new_ach_since_last_shuffling[i] == achi_index ) {
		       new_ach_credits[i] += achievements_reward_points[achi_index];
		       break;
		   }
		}
		// The loop ran to the end without a break, so this achievement has no entry yet. Each
		// index is stored at most once, with its credits summed across repeats.
		if ( i >= num_of_achievements_since_last_shuffling ) {
			// it must be a new achievement after last shuffling; store it
			new_ach_credits[num_of_achievements_since_last_shuffling] = achievements_reward_points[achi_index];
			new_ach_since_last_shuffling[num_of_achievements_since_last_shuffling++] = (byte)achi_index;
		}



   	}
   }
}
