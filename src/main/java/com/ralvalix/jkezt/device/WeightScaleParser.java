/*
 * Decodes scale packets into one BtScaleData kept across calls, so each measurement packet adds a
 * field and earlier fields stay. A packet with 0xAC at index 0, 0xCB at 6 and 0x02, 0xFE at 1 and
 * 2 carries a field chosen by the byte at index 3. A packet with 0xAC at 0, 0x0A at 3 and 0xCC at
 * 6 ends the measurement.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.health.utils.BtScaleData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class WeightScaleParser
{
	private BtScaleData result;

	public final BtScaleData parseScale(byte[] packet)
	{
		if( result == null )
		{
			result = new BtScaleData();
			result.setValid(false);
		}
		// valid is cleared on every call, so it is true only in the result of the packet that sets
		// it.
		result.setValid(false);
		
		if (((byte) 0xAC == packet[0]) && ((byte) 0xCB == packet[6]))		
		{
			if ((0x02 == packet[1]) && ((byte) 0xFE == packet[2]))
			{
				int value;
				// packet[3] is a signed byte, so case -4 matches 0xFC.
				switch (packet[3])
				{
				  case -4:
				    result.setValid(true);
				    break;
				  case '\000':
				    value = NumberUtils.bytesToInt(packet[4], packet[5]);
				    // Values come in tenths and are kept to one decimal, so a raw 705 becomes
				    // 70.5. BMR and visceral fat keep the raw integer.
				    result.setWeight( NumberUtils.formatOneDecimal((float)(value / 10.0D)) );
				    break;
				  case '\001':
				    value = NumberUtils.bytesToInt(packet[4], packet[5]);
				    result.setBodyFat( NumberUtils.formatOneDecimal((float)(value / 10.0D))  );
				    break;
				  case '\002':
				    value = NumberUtils.bytesToInt(packet[4], packet[5]);
				    result.setWater( NumberUtils.formatOneDecimal((float)(value / 10.0D)) );
				    break;
				  case '\003':
					    value = NumberUtils.bytesToInt(packet[4], packet[5]);				 
					    break;
				  case '\004':
				    value = NumberUtils.bytesToInt(packet[4], packet[5]);
				    result.setBmr(value+"");
				    break;
				  case '\005':
				    value = NumberUtils.bytesToInt(packet[4], packet[5]);
				    result.setMuscle( NumberUtils.formatOneDecimal((float)(value / 10.0D)) );
				    break;
				  case '\006':
					    value = NumberUtils.bytesToInt(packet[4], packet[5]);
					    result.setVisceralFat(value+"");
					    break;
				  case '\007':
					    value = NumberUtils.bytesToInt(packet[4], packet[5]);
					    result.setBone( NumberUtils.formatOneDecimal((float)(value / 10.0D)) );					   
					    break;
				  case '\b':
					    value = NumberUtils.bytesToInt(packet[4], packet[5]);
					    result.setBmi( NumberUtils.formatOneDecimal((float)(value / 10.0D)) );
					    break;	
				  case '\t':
					    value = NumberUtils.bytesToInt(packet[4], packet[5]);
					    break;
					case '\n':
						  value = NumberUtils.bytesToInt(packet[4], packet[5]);
					      break;					    
				}
				// Count 1 marks a single-field packet, while the end packet sets 200 instead.
				result.setCount(1);
				result.setMsgType(2);
				result.setFactory(15);
				result.setFacilityType(1);
				result.setVoiceType(2);
				result.setFacilityModel("15@0");
			} 
			
		}
		else
		{
			// end-of-measurement packet
			if (((byte) 0xAC == packet[0]) && ('\n' == packet[3]) && ((byte) 0xCC == packet[6]))			
			{
				// Count 200 with valid true marks the finished measurement. The same object is
				// returned, still holding every field gathered.
				result.setCount(200);
				result.setValid(true);
			}
		}
		
		return result;
	}
}
