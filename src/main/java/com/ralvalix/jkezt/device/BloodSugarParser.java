/*
 * Turns blood sugar meter packets into one reused BTBsData, with the byte at index 5 setting a
 * status and 0x88 at index 6 marking a reading. The prepared and reported flags persist across
 * calls, so a repeated end or reading packet returns null instead of a second result. Returning
 * null also drops the object, so the next call starts a fresh one.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.bluetoothUtil.BluetoothBase;
import com.ralvalix.jkezt.health.utils.BTBsData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class BloodSugarParser extends BluetoothBase
{
	private boolean reported = false;
	private boolean prepared = false;
	private BTBsData result = null;

	public final BTBsData parsePacket(byte[] packet)
	{
		try
		{
			if( result == null )				
	 		{
				result = new BTBsData(); 		 		
	 		}
			
		    // A packet lacking this header gets status 100 from the else branch. A packet too
		    // short to index gets status 100 from the catch.
		    if ( ((byte) 0xFE == packet[0]) && (0x6A == packet[1]) && (0x75 == packet[2]) && (0x5A == packet[3]) )
		    {
		    	if ((byte) 0xEE == packet[5])
		    		{
				    	if (this.reported)
				    	{
				    		result = null;
				    		return result;
				    	}
				    	this.reported = true;
				    	this.prepared = false;
				    	
				    	result.setStatus(8);
		    		}
		    	if ((byte) 0xAA == packet[5])
		    	{
			    	// 0xAA gives status 7 until a 0xBB packet has set prepared, and status 6 after
			    	// that.
			    	if ( !this.prepared )
			    	{
			    		this.reported = false;
			    		result.setStatus(7);
			    	}
			    	else 
			    	{
				    	if (this.reported)
				    	{
				    		result = null;
				    		return result;
				    	}
				    	this.reported = false;
				    	
				    	result.setStatus(6);
			    	 }
		    	}
		    	if ((byte) 0xBB == packet[5])
	    		{
			    	this.prepared = true;
			    	this.reported = false;
			    	
			    	result.setStatus(6);
	    		}
		    	if (0x05 == packet[5])
	    		{
			    	this.prepared = false;
			    	
			    	result.setStatus(5);
	    		}
		    	if (0x04 == packet[5])
		    	{
		    		result.setStatus(4);
		    	}
		    	if (0x03 == packet[5])
		    	{
		    		result.setStatus(3);
		    	}
		    	if (0x02 == packet[5])
		    	{
		    		result.setStatus(2);
		    	}
		    	if (0x01 == packet[5])
		    	{
		    		result.setStatus(1);
		    	}
		    	if ((byte) 0x88 == packet[6])
		    	{
			    	if (this.reported)
			    	{
			    		result = null;
			    		return result;
			    	}
			    	this.reported = true;
			    	
			    	result.setStatus(0);
			    	result.setMsgType(2);
			    	result.setFactory(6);
			    	result.setFacilityType(1);
			    	result.setVoiceType(1);
			    	result.setFacilityModel("6@0");
			    	// blood sugar value, mg/dL converted to mmol/L
			    	float f = (float)(NumberUtils.bytesToInt(packet[4], packet[5]) / 18.0D);
			    	result.setSugar( NumberUtils.parseFloat( NumberUtils.formatOneDecimal(f) ) );
		    	}
		    }
		    else 
		    {
		    	result.setStatus(100);
			}
		}
		catch (Exception e)
		{
			result.setStatus(100);
		}
		return result;
	}

}
