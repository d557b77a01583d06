/*
 * Turns a cholesterol meter's text report, arriving in byte chunks, into a BTCholData with
 * concentrations in mmol/L. Once setDeviceType has set "CardioChek", parseData collects bytes in a
 * 2048-byte ring buffer until a line feed or a fixed 18-byte closing packet ends the report. It
 * then turns those bytes into text for parseAsciiReport. That method chooses mmol/L, mg/dL or g/L
 * by the unit text it finds, reads each value from a fixed-width window after its label, and sets
 * per-value statuses for out-of-range marks and unreadable numbers.
 */
package com.ralvalix.jkezt.device;

import com.ralvalix.jkezt.health.utils.BTCholData;
import com.ralvalix.jkezt.utils.NumberUtils;

public final class CholesterolParser
{
  private static String TAG = "CardioChekAnalyze";
  /**
   * Holds report bytes gathered across parseData calls. When it is full, writing wraps to index 0
   * and overwrites the start of the report.
   */
  private byte[] buffer = new byte[2048];
  /**
   * This is the next write index, and so also the length of the buffered report. It goes back to 0
   * after each report is parsed or fails.
   */
  private int bufferPos = 0;
  /**
   * parseData buffers and parses only when this equals "CardioChek" exactly. With the empty
   * default, a call buffers nothing and returns the result field as it stands.
   */
  private String deviceType = "";
  /**
   * Static, so one flag serves every instance. parseAsciiReport sets it after decoding a report in
   * a known unit, and reset clears it.
   */
  public static boolean parsed = false;
  /**
   * This is what parseData returns. During a CardioChek call it is null unless that call finished
   * a report.
   */
  private BTCholData result;

  /**
   * Clears the shared flag for all instances. The buffer and its write position are left as they
   * are.
   */
  public static void reset()
  {
    parsed = false;
  }

  /**
   * Parses the ASCII report of the meter; all values are stored in mmol/L.
   * @param dataStr report text
   * @return parsed values
   */
  private BTCholData parseAsciiReport( String dataStr )
  {
	  String Report = dataStr;
	  // A fresh object is made for each report, so no value carries over from the previous one.
	  // This local hides the field of the same name.
	  BTCholData result = new BTCholData();
	  try{
		  
	  // In the mmol/L branch, a missing label leaves its value at "0", which parses to 0 with a
	  // normal status. CHOLB_NewValueB ends up holding LDL and CHOLB_NewValueC the TC/HDL ratio.
	  String CHOLA_NewValueA = "0",CHOLB_NewValueA = "0",CHOLB_NewValueB = "0",CHOLB_NewValueC = "0",CHOLC_NewValueA="0";
	  String strCHOLA = "",strCHOLB = "",strCHOLC = "" ,strCHOLD = "";
	  
	    // The unit is the first of mmol/L, mg/dL and g/L found in the text. A report with none of
	    // them returns an object with nothing set and leaves parsed as it was.
	    if ( Report.contains("mmol/L"))
	    {
	    	
	    	if(Report.contains("\"CHOL    :")) // Total cholesterol
	    	{
	    		strCHOLA = "\"CHOL    :";
	    		int iStartIndServer = 0;
	            int iEndIndServer = 0;  
	            // The value is taken from the 11 characters after the label. If the text ends
	            // sooner, substring throws and the outer catch zeroes all values.
	            iStartIndServer = Report.indexOf(strCHOLA)+strCHOLA.length();
	    		iEndIndServer = iStartIndServer+11;
	    		CHOLA_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iEndIndServer)).replace("mmol", "");
	    	}
	    	
	    	
	    	
	    	if(Report.contains("\"HDL CHOL:"))  // HDL Cholesterol
	    	{
	    		strCHOLB = "\"HDL CHOL:";
	    		int iStartIndServer = 0;
	            int iEndIndServer = 0;  
	            iStartIndServer = Report.indexOf(strCHOLB)+strCHOLB.length();
	    		iEndIndServer = iStartIndServer+11;
	    		CHOLB_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iEndIndServer)).replace("mmol", "");
	    	}
	    	
	    	
	    	
	    	
	    	if(Report.contains("\"TRIG    :")) // Triglyceride
	    	{
	    		strCHOLC = "\"TRIG    :";
	    		int iStartIndServer = 0;
	            int iEndIndServer = 0;  
	            iStartIndServer = Report.indexOf(strCHOLC)+strCHOLC.length();
	    		iEndIndServer = iStartIndServer+11;
	    		CHOLC_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iEndIndServer)).replace("mmol", "");
	    	}
	    	
	    	if(Report.contains("\"CALC LDL:")) // LDL Cholesterol
	    	{
	    		strCHOLD = "\"CALC LDL:";
	    		int iStartIndServer = 0;
	            int iEndIndServer = 0;  
	            iStartIndServer = Report.indexOf(strCHOLD)+strCHOLD.length();
	    		iEndIndServer = iStartIndServer+11;
	    		CHOLB_NewValueB = NumberUtils.trimSpace(Report.substring(iStartIndServer, iEndIndServer)).replace("mmol", "");
	    	}
	    	
	    	
	    	if(Report.contains("\"TC/HDL  :")) 
	    	{
	    		strCHOLD = "\"TC/HDL  :";
	    		int iStartIndServer = 0;
	            int iEndIndServer = 0;  
	            iStartIndServer = Report.indexOf(strCHOLD)+strCHOLD.length();
	    		// The ratio comes from a narrower 6-character window, with colons removed.
	    		iEndIndServer = iStartIndServer+6;
	    		CHOLB_NewValueC = NumberUtils.trimSpace(Report.substring(iStartIndServer, iEndIndServer)).replace(":", "");
	    	}

	    	
	    	
	    	// For total cholesterol, a '>' mark gives status 5 and a '<' mark gives status 6, both
	    	// with total 0. Otherwise the number is parsed with status 0, or status 6 and total 0
	    	// if parsing fails.
	    	if(CHOLA_NewValueA.contains(">"))
	    	{
	    		result.setStatus(5);
	    		result.setTotal(NumberUtils.round(0));
	    		result.setErrorMessage("总胆固醇浓度大于10.36mmol/L");
	    	}
	    	
	    	if(CHOLA_NewValueA.contains("<"))
	    	{
	    		result.setStatus(6);
	    		result.setTotal(NumberUtils.round(0));
	    		result.setErrorMessage("总胆固醇浓度低于2.59mmol/L");
	    	}
	    	
	    	if (!CHOLA_NewValueA.contains(">") && !CHOLA_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			result.setStatus(0);
	    			result.setTotal(NumberUtils.round(NumberUtils.parseFloat(CHOLA_NewValueA)));
	    		} catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setStatus(6);
	    			result.setTotal(NumberUtils.round(0));
	    			result.setErrorMessage("无效数据");		
	    		}	
	    	}
	    	
	    	
	    	
	    	// HDL above range also marks the ratio invalid. Because hdlStatus becomes 1, the ratio
	    	// step below keeps it invalid.
	    	if(CHOLB_NewValueA.contains(">")) // HDL
	    	{
	    		result.setHdlStatus(1);
	    		result.setHdl(NumberUtils.round(0.00f));
	    		
	    		result.setRatioStatus(1);
	    		result.setRatio(NumberUtils.round(0));
	    		result.setHdlMessage("高密度脂蛋白胆固醇大于2.59mmol/L");
	    	}
	    	
	    	// HDL below range sets ratio status 1 here. hdlStatus 2 does not block the ratio step,
	    	// though, so that step may overwrite it.
	    	if(CHOLB_NewValueA.contains("<"))
	    	{
	    		result.setHdlStatus(2);
	    		result.setHdl(NumberUtils.round(0));
	    		
	    		result.setRatioStatus(1);
	    		result.setRatio(NumberUtils.round(0));
	    		result.setHdlMessage("不在测量范围内");
	    	}
	    	
	    	if (!CHOLB_NewValueA.contains(">") && !CHOLB_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			result.setHdlStatus(0);
	    			result.setHdl(NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueA)));			
	    		
	    		} catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setHdlStatus(2);
	    			result.setHdl(NumberUtils.round(NumberUtils.parseFloat("0")));
	    		}	
	    	}
	    	
	    	// An LDL text holding '-' or '*' means no value, giving LDL 0 with status 1. A parse
	    	// failure throws before status 0 is set, and the catch then records status 1.
	    	if(!CHOLB_NewValueB.contains("-") && !CHOLB_NewValueB.contains("*"))
	    	{
	    		try
	    		{
	    			result.setLdl(NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueB)));			
	    			result.setLdlStatus(0);
	    		
	    		} catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setLdl(NumberUtils.round(0.00f));
	    			result.setLdlStatus(1);
	    			result.setLdlMessage("无有效数据");
	    		}	
	    	}else
	    	{
	    		result.setLdl(NumberUtils.round(0.00f));
    			result.setLdlStatus(1);
    			result.setLdlMessage("无有效数据");
	    	}
	    	
	    	// the TC/HDL ratio is only valid when HDL and total cholesterol are not above range
	    	if(result.getHdlStatus() != 1 && result.getStatus() != 5)
	    	{
	    		// A ratio text containing "040" or '-' counts as no ratio. Ratio failures are
	    		// written through setLdlMessage, which replaces any LDL message set above.
	    		if(!CHOLB_NewValueC.contains("040") && !CHOLB_NewValueC.contains("-"))
	    		{
	    			try
	    			{
	    				float fTcHdl = 0.00f;
	    				fTcHdl = NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueC));			
	    				result.setRatioStatus(0);
	    				result.setRatio(fTcHdl);
	    			
	    			} catch (Exception e)
	    			{
	    				e.printStackTrace();
	    				result.setRatio(NumberUtils.round(0));
	    				result.setRatioStatus(1);
	    				result.setLdlMessage("无有效数据");	
	    			}	
	    		}else
	    		{
	    			result.setRatio(NumberUtils.round(0));
		    		result.setRatioStatus(1);
		    		result.setLdlMessage("无有效数据");
	    		}
	    	}else
	    	{
	    		result.setRatio(NumberUtils.round(0));
	    		result.setRatioStatus(1);
	    		result.setLdlMessage("无有效数据");
	    	}
	    	
	    	// For triglycerides, '>' gives tgStatus 1, while '<' or an unparsable number gives 2,
	    	// each with value 0.
	    	if(CHOLC_NewValueA.contains(">"))
	    	{
	    		result.setTgStatus(1);	
	    		result.setTriglycerides(NumberUtils.round(0));
	    		result.setTgMessage("甘油三酯浓度大于5.65mmol/L");
	    	}
	    	
	    	if(CHOLC_NewValueA.contains("<"))
	    	{
	    		result.setTgStatus(2);
	    		result.setTriglycerides(NumberUtils.round(0));
	    		result.setTgMessage("不在测量范围内");
	    	}
	    	
	    	if (!CHOLC_NewValueA.contains(">") && !CHOLC_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			result.setTgStatus(0);
	    			result.setTriglycerides(NumberUtils.round(NumberUtils.parseFloat(CHOLC_NewValueA)));			
	    		
	    		} catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setTgStatus(2);
	    			result.setTriglycerides(NumberUtils.round(0));
	    			result.setTgMessage("不在测量范围内");
	    		}	
	    	}
	    	

	    	// Device identity fields are set only after a unit branch finishes. The other two
	    	// branches and the catch set the same values.
	    	result.setMsgType(2);
	    	result.setFactory(18);
	    	result.setFacilityType(1);
	    	result.setVoiceType(2);
	    	result.setFacilityModel("18@0");
	    	// parsed is raised only on this successful path; the catch below leaves it unchanged.
	    	parsed = true;  
	    	
	    }
	    else if (Report.contains("mg/dL"))
		{
	    	int iStartIndServer = 0;
	    	// 10 is the length of each quoted label such as "CHOL    :", so the window starts
	    	// right after the colon.
	    	iStartIndServer = Report.indexOf("\"CHOL    :")+10;
	    	CHOLA_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+11)).replace("mg/dL", "");
	    	iStartIndServer = Report.indexOf("\"HDL CHOL:")+10;
	    	CHOLB_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+11)).replace("mg/dL", "");
	    	iStartIndServer = Report.indexOf("\"TRIG    :")+10;
	    	CHOLC_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+11)).replace("mg/dL", "");
	    	iStartIndServer = Report.indexOf("\"CALC LDL:")+10;
	    	CHOLB_NewValueB = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+11)).replace("mg/dL", "");
	    	iStartIndServer = Report.indexOf("\"TC/HDL  :")+10;
	    	// The ratio has no unit, so it is parsed as read and never multiplied by a conversion
	    	// factor.
	    	CHOLB_NewValueC = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+6)).replace("mg/dL", "");

	    	if(CHOLA_NewValueA.contains(">"))
	    	{
	    		result.setStatus(5);
	    		result.setTotal(NumberUtils.round(0));
	    		result.setErrorMessage("总胆固醇浓度大于10.36mmol/L");
	    	}
	    	if(CHOLA_NewValueA.contains("<"))
	    	{
	    		result.setStatus(6);
	    		result.setTotal(NumberUtils.round(0));
	    		result.setErrorMessage("总胆固醇浓度低于2.59mmol/L");
	    	}
	    	if (!CHOLA_NewValueA.contains(">") && !CHOLA_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			result.setStatus(0);
	    			// 0.0259 converts cholesterol from mg/dL to mmol/L. For example, 200 mg/dL
	    			// gives 5.18 before NumberUtils.round.
	    			result.setTotal(NumberUtils.round(NumberUtils.parseFloat(CHOLA_NewValueA) * 0.0259f));
	    		} catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setStatus(6);
	    			result.setTotal(NumberUtils.round(NumberUtils.parseFloat("0") * 0.0259f));
	    		}	
	    	}

	    	if(CHOLB_NewValueA.contains(">"))
	    	{
	    		result.setHdlStatus(1);
	    		result.setHdl(NumberUtils.round(0.00f));
	    		
	    		result.setRatioStatus(1);
	    		result.setRatio(NumberUtils.round(0.00f));
	    		result.setHdlMessage("高密度脂蛋白胆固醇大于2.59mmol/L");
	    	}
	    	if(CHOLB_NewValueA.contains("<"))
	    	{
	    		result.setHdlStatus(2); 
	    		result.setHdl(NumberUtils.round(0));
	    		result.setRatioStatus(1);
	    		result.setRatio(NumberUtils.round(0));
	    		result.setHdlMessage("测量不在范围内");
	    	}
	    	if(!CHOLB_NewValueA.contains(">") && !CHOLB_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			result.setHdlStatus(0);			
	    			result.setHdl(NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueA) * 0.0259f));
	    			
	    		} catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setHdlStatus(2);
	    			result.setHdl(NumberUtils.round(NumberUtils.parseFloat("0") * 0.0259f));
	    		}	
	    	}

	    	// Here only a '-' marks LDL as absent, and no LDL message is set.
	    	if(CHOLB_NewValueB.contains("-"))
	    	{
	    		result.setLdl(NumberUtils.round(0));
	    		result.setLdlStatus(1);
	    	}
	    	else
	    	{
	    		try
	    		{
	    			result.setLdl(NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueB) * 0.0259f));
	    			result.setLdlStatus(0);
	    		} catch (Exception e)
	    		{
	    			result.setLdl(NumberUtils.round(NumberUtils.parseFloat("0") * 0.0259f));
	    			result.setLdlStatus(1);
	    			e.printStackTrace();
	    		}	
	    	}

	    	// This is the same gate as in the mmol/L branch. Here any parse failure sets ratio 0
	    	// with ratio status 1.
	    	if(result.getHdlStatus() != 1 && result.getStatus() != 5)
	    	{
	    		try
	    		{
	    			float fTcHdl = NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueC));
	    			result.setRatioStatus(0);
	    			result.setRatio(fTcHdl);
	    		} catch (Exception e)
	    		{
	    			float fTcHdl = NumberUtils.round(NumberUtils.parseFloat("0"));
	    			result.setRatioStatus(1);
	    			result.setRatio(fTcHdl);
	    			e.printStackTrace();
	    		}
	    	}else
	    	{
	    		float fTcHdl = NumberUtils.round(0);
	    		result.setRatioStatus(1);
	    		result.setRatio(fTcHdl);
	    	}

	    	if(CHOLC_NewValueA.contains(">"))
	    	{
	    		result.setTgStatus(1);
	    		result.setTriglycerides(NumberUtils.round(0));
	    		result.setTgMessage("甘油三酯浓度大于5.65mmol/L");
	    	}
	    	if(CHOLC_NewValueA.contains("<"))
	    	{
	    		result.setTgStatus(2);
	    		result.setTriglycerides(NumberUtils.round(0));
	    		result.setTgMessage("测量不在范围内");
	    	}
	    	if(!CHOLC_NewValueA.contains(">") && !CHOLC_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			// 0.0113 converts triglycerides from mg/dL to mmol/L, so 150 mg/dL gives 1.695
	    			// before rounding. The value is set before status 0, so a failure goes to the
	    			// catch and gets status 2.
	    			result.setTriglycerides(NumberUtils.round(NumberUtils.parseFloat(CHOLC_NewValueA) * 0.0113f));
	    			result.setTgStatus(0);
	    		}
	    		catch (Exception e)
	    		{
	    			result.setTriglycerides(NumberUtils.round(NumberUtils.parseFloat("0") * 0.0113f));
	    			result.setTgStatus(2);
	    			e.printStackTrace();
	    		}
	    	}

	    	result.setMsgType(2);
	    	result.setFactory(18);
			result.setFacilityType(1);
			result.setVoiceType(2);
			result.setFacilityModel("18@0");
			
			parsed = true;
	    }
	    else if (Report.contains("g/L"))
		{
	    	int iStartIndServer = 0;
	    	iStartIndServer = Report.indexOf("\"CHOL    :")+10;
	    	// The same 10-character offset is used here. Quote characters are removed as well as
	    	// the unit text.
	    	CHOLA_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+11)).replace("g/L", "").replace("\"", "");
	    	iStartIndServer = Report.indexOf("\"HDL CHOL:")+10;
	    	CHOLB_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+11)).replace("g/L", "").replace("\"", "");
	    	iStartIndServer = Report.indexOf("\"TRIG    :")+10;
	    	CHOLC_NewValueA = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+11)).replace("g/L", "").replace("\"", "");
	    	iStartIndServer = Report.indexOf("\"CALC LDL:")+10;
	    	CHOLB_NewValueB = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+11)).replace("g/L", "").replace("\"", "");
	    	iStartIndServer = Report.indexOf("\"TC/HDL  :")+10;
	    	CHOLB_NewValueC = NumberUtils.trimSpace(Report.substring(iStartIndServer, iStartIndServer+6)).replace("g/L", "").replace("\"", "");

	    	if(CHOLA_NewValueA.contains(">"))
	    	{
	    		result.setStatus(5);
	    		result.setTotal(NumberUtils.round(0));
	    		result.setErrorMessage("总胆固醇浓度大于10.36mmol/L");
	    	}
	    	if(CHOLA_NewValueA.contains("<"))
	    	{
	    		result.setStatus(6);
	    		result.setTotal(NumberUtils.round(0));
	    		result.setErrorMessage("总胆固醇浓度低于2.59mmol/L");
	    	}
	    	if (!CHOLA_NewValueA.contains(">") && !CHOLA_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			result.setStatus(0);
	    			// Each g/L value has its own factor: total 2.5885, HDL 2.5937, LDL 2.5975 and
	    			// triglycerides 1.1321. For example, 2.00 g/L of total gives 5.177 mmol/L
	    			// before rounding.
	    			result.setTotal(NumberUtils.round(NumberUtils.parseFloat(CHOLA_NewValueA) * 2.5885f));
	    		} catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setStatus(6);
	    			result.setTotal(NumberUtils.round(NumberUtils.parseFloat("0") * 2.5885f));
	    		}	
	    	}

	    	if(CHOLB_NewValueA.contains(">"))
	    	{
	    		result.setHdlStatus(1);
	    		result.setHdl(NumberUtils.round(0.00f));
	    		
	    		result.setRatioStatus(1);
	    		result.setRatio(NumberUtils.round(0.00f));
	    		result.setHdlMessage("高密度脂蛋白胆固醇大于2.59mmol/L");
	    	}
	    	if(CHOLB_NewValueA.contains("<"))    
	    	{
	    		result.setHdlStatus(2); 
	    		result.setHdl(NumberUtils.round(0));
	    		result.setRatioStatus(1);
	    		result.setRatio(NumberUtils.round(0));
	    		result.setHdlMessage("测量不在范围内");
	    	}
	    	if(!CHOLB_NewValueA.contains(">") && !CHOLB_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			result.setHdlStatus(0);			
	    			result.setHdl(NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueA) * 2.5937f));
	    			
	    		} catch (Exception e)
	    		{			
	    			result.setHdlStatus(2);
	    			result.setHdl(NumberUtils.round(NumberUtils.parseFloat("0") * 2.5937f));
	    			e.printStackTrace();
	    		}	
	    	}

	    	// An LDL of '-' gives 0, status 1 and a message. A parse failure gives status 1 with
	    	// no message.
	    	if(CHOLB_NewValueB.contains("-"))
	    	{
	    		result.setLdl(NumberUtils.round(0));
	    		result.setLdlStatus(1);
	    		result.setLdlMessage("无有效数据");
	    	}
	    	else
	    	{
	    		try
	    		{
	    			result.setLdl(NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueB) * 2.5975f));
	    			result.setLdlStatus(0);
	    		} catch (Exception e)
	    		{
	    			result.setLdl(NumberUtils.round(NumberUtils.parseFloat("0") * 2.5975f));
	    			result.setLdlStatus(1);
	    			e.printStackTrace();
	    		}
	    	}

	    	if(result.getHdlStatus() != 1 && result.getStatus() != 5)
	    	{
	    		try
	    		{
	    			result.setRatio(NumberUtils.round(NumberUtils.parseFloat(CHOLB_NewValueC)));
	    			result.setRatioStatus(0);
	    		} catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setRatio(NumberUtils.round(NumberUtils.parseFloat("0")));
	    			result.setRatioStatus(1);
	    		}
	    	}else
	    	{
	    		// When the ratio is blocked, this branch writes its message through setHdlMessage,
	    		// which replaces any HDL message.
	    		result.setRatio(NumberUtils.round(0));
	    		result.setRatioStatus(1);
	    		result.setHdlMessage("无有效数据");
	    	}

	    	if(CHOLC_NewValueA.contains(">"))
	    	{
	    		result.setTgStatus(1);
	    		result.setTriglycerides(NumberUtils.round(0));
	    		result.setTgMessage("甘油三酯浓度大于5.65mmol/L");
	    	}
	    	if(CHOLC_NewValueA.contains("<"))
	    	{
	    		result.setTgMessage("测量不在范围内");
	    		result.setTgStatus(2);
	    		result.setTriglycerides(NumberUtils.round(0));
	    	}
	    	if(!CHOLC_NewValueA.contains(">") && !CHOLC_NewValueA.contains("<"))
	    	{
	    		try
	    		{
	    			result.setTgStatus(0);
	    			// For example, 1.50 g/L of triglycerides gives 1.698 mmol/L before rounding.
	    			result.setTriglycerides(NumberUtils.round(NumberUtils.parseFloat(CHOLC_NewValueA) * 1.1321f));
	    		}
	    		catch (Exception e)
	    		{
	    			e.printStackTrace();
	    			result.setTgStatus(2);
	    			result.setTriglycerides(NumberUtils.round(NumberUtils.parseFloat("0") * 1.1321f));
	    		}
	    	}
	        	
	    	result.setMsgType(2);
	    	result.setFactory(18);
			result.setFacilityType(1);
			result.setVoiceType(2);
			result.setFacilityModel("18@0");
			
			parsed = true;
		}
	      		
    } catch(Exception ex)
    {
    	// Reached, for example, when a value window runs past the end of the text. Values are
    	// zeroed and status becomes 5, while statuses already set stay. bufferPos is cleared so
    	// the next bytes start a new report, and parsed is not raised.
    	ex.getMessage();
    	
		   result.setTotal(NumberUtils.round(NumberUtils.parseFloat("0") * 2.5885f));
		   result.setHdl(NumberUtils.round(NumberUtils.parseFloat("0") * 2.5937f));
		   result.setLdl(NumberUtils.round(NumberUtils.parseFloat("0") * 2.5975f));
		   result.setTriglycerides(NumberUtils.round(NumberUtils.parseFloat("0") * 1.1321f));
		   result.setRatio(NumberUtils.round(NumberUtils.parseFloat("0")));
		   
		   
		   result.setStatus(5); 
		   result.setMsgType(2);
		   result.setFactory(18);
			result.setFacilityType(1);
			result.setVoiceType(2);
			result.setFacilityModel("18@0");
			bufferPos=0;
    }
     
	  return result;   
  }

	  
  /**
   * Feeds one packet into the report buffer. It returns a parsed report only when this packet
   * completes one; otherwise the return is null or, for other device types, the field as last set.
   */
  public final BTCholData parseData(byte[] buf)
  {
		if ( this.deviceType.equals("CardioChek"))
	    {
   		 	// 只有收完一份报告（换行或结束包）才交出结果，其余数据包不交出
   		 	result = null;
			// Each byte is stored before the end checks, so the line feed or trailer itself is
			// part of the parsed text.
			for(int i =0;i < buf.length;i++)
			{
				// The buffer wraps instead of growing, so a report longer than 2048 bytes loses
				// its beginning.
				if (this.bufferPos >= this.buffer.length)
				{
					this.bufferPos = 0;
				}
				
				this.buffer[this.bufferPos] = buf[i];
				this.bufferPos += 1;
				
				// a line feed ends the report, except in the 18-byte closing packet
				byte b = buf[i];
			    {
					// For example, a 20-byte packet with a line feed at index 5 parses everything
					// buffered up to it, and bytes 6 to 19 start the next report. Several line
					// feeds in one packet each trigger a parse, and the last result is returned.
					// Line feeds inside an 18-byte packet are ignored here.
					if ((b == 0xA) && (buf.length != 18))
					{
						if ((this.buffer != null) && (this.buffer.length > 0)) {
							// The bytes become a hex string, which NumberUtils.hexToAscii turns
							// back into report text. Only the first bufferPos bytes are used.
							final StringBuilder stringBuilder = new StringBuilder(this.buffer.length);
							for (int j = 0; j < this.bufferPos; j++) {
								stringBuilder.append(String.format("%02X", this.buffer[j]));
							}
							String NewValue = NumberUtils.hexToAscii(stringBuilder.toString());
							
							result = parseAsciiReport(NewValue);
						}
						this.bufferPos = 0;
				    }
				}
				
				// the 18-byte closing packet ends the report as well
				boolean bCheckComp = false;
				
				// The trailer is checked once, on the packet's last byte, against fixed values at
				// indexes 13 to 17. An 18-byte packet that does not match stays in the buffer for
				// the next report.
				if(buf.length == 18 && i == buf.length - 1)
				{
					byte lComp = buf[13];
					if (lComp == 34 && buf[14] == 0xA && buf[15] == 0xA && buf[16] == 78 && buf[17] == 0xA)
					{
						bCheckComp = true;
					}
				}
				
				if(bCheckComp == true)
			    {
			    	try
			    	{
			    		final StringBuilder stringBuilder = new StringBuilder(this.buffer.length);
			    		for (int j = 0; j < this.bufferPos; j++) {
			    			stringBuilder.append(String.format("%02X", this.buffer[j]));
			    		}
			    		String NewValue = NumberUtils.hexToAscii(stringBuilder.toString());

			    		result = parseAsciiReport(NewValue);
		                // parseAsciiReport handles its own errors, so this catch covers building
		                // the text. Either way the buffer restarts at 0.
		                this.bufferPos = 0;
			        }
			    	catch(Exception ex)
				    {
			    		ex.getMessage();
			    		bufferPos=0;
				    }	
			    }
			}
	    }
		
	    else
	    {
	    	if ( this.deviceType.equals("CardioChek"))
		    {
	    		try
				{
	    			
	    			  if( result == null )				
	      		 	  {
	      			  result = new BTCholData();
	      		 	  }
	    			  
	    			  result.setMsgType(2);
	    			  result.setFactory(18);
	    			  result.setFacilityType(1);
	    			  result.setVoiceType(2);
	    			  result.setFacilityModel("18@0");
	    			  
				      final float total = NumberUtils.round(NumberUtils.parseFloat("0") * 2.5885f);
				      final float hdl = NumberUtils.round(NumberUtils.parseFloat("0") * 2.5937f);
				      final float ldl = NumberUtils.round(NumberUtils.parseFloat("0") * 2.5975f);
				      final float tg = NumberUtils.round(NumberUtils.parseFloat("0") * 1.1321f);
				      final float ratio = NumberUtils.round(NumberUtils.parseFloat("0"));
				      
				      result.setTotal(total);
				      result.setHdl(hdl);
				      result.setLdl(ldl);
				      result.setTriglycerides(tg);
				      result.setRatio(ratio);    
				      result.setStatus(7);
				      result.setErrorMessage("蓝牙模块批次错误！");
				      
				      parsed = false;
					  if ((buf.length == 10) && (buf[0] == 0xD && buf[1] == 0xA && buf[2] == 0xD && buf[3] == 0xA && buf[4] == 0xD && buf[5] == 0xA && buf[6] == 0xD && buf[7] == 0xA 
							  && buf[8] == 0xD && buf[9] == 0xA))
					  {
						  parsed = true;  
					  }
					  
					  this.bufferPos = 0;
				}catch (Exception localException)
				{
					localException.printStackTrace();
				}	  

				return result;	
		    }
		    
		    
	    }
      return result;
  }

  /**
   * Must be called with "CardioChek" (compared case-sensitively) before parseData will buffer
   * anything.
   */
  public final void setDeviceType(String deviceType)
  {
    this.deviceType = deviceType;
  }

}
