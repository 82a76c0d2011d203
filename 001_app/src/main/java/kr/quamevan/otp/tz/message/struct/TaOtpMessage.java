/*
 * Holds the fields of one OTP-related message as a plain mutable bean built on TaMessage. Each of
 * the 55 private fields carries a TaMessageInfo annotation giving a numeric id and a seq position,
 * and 17 of them also set encrypt = true. The class itself only stores and returns values and
 * never reads these annotations, so any use of them happens outside it. Callers fill a message
 * through the setters, can pick a command id through the int constructor, and read values back
 * through the getters. Apart from the fields, the only state it touches is the inherited
 * mCommandId, which only the int constructor writes.
 */
package kr.quamevan.otp.tz.message.struct;

import kr.quamevan.otp.tz.message.TaMessage;
import kr.quamevan.otp.tz.message.TaMessageInfo;

/**
 * Ids are grouped by hundreds (1–2, 101–107, 201–202, 301–312, 401–412, 501–502, 601–605, 701–704,
 * 801–804, 901, 1001, 1101–1102, 1201). Seq is each id's rank when all ids are sorted ascending,
 * so seq runs 1 to 55 with no gaps or repeats even though the fields are declared in another
 * order. For example, id 404 gets seq 27: two ids below 101, seven in the 100s, two in the 200s
 * and twelve in the 300s make 23, and 401 to 404 adds four.
 */
public class TaOtpMessage extends TaMessage
{
	/**
	 * appId, appVersion and clientAuth (ids 701 to 703) are flagged encrypt, but clientAuthDataSO
	 * at 704 is not, so the flag follows each field rather than its id group.
	 */
	@TaMessageInfo(id = 701, seq = 43, encrypt = true)
	private byte[] appId;
	@TaMessageInfo(id = 702, seq = 44, encrypt = true)
	private Integer appVersion;
	/**
	 * auditLog takes seq 53 with no encrypt flag, while lpin at the neighbouring id 1102 is
	 * flagged; an unflagged field gets whatever default TaMessageInfo declares for encrypt.
	 */
	@TaMessageInfo(id = 1101, seq = 53)
	private byte[] auditLog;
	@TaMessageInfo(id = 703, seq = 45, encrypt = true)
	private byte[] clientAuth;
	@TaMessageInfo(id = 704, seq = 46)
	private byte[] clientAuthDataSO;
	@TaMessageInfo(id = 302, seq = 13)
	private byte[] clientChallenge;
	@TaMessageInfo(id = 304, seq = 15)
	private byte[] clientCryptogram;
	/**
	 * taVersion, suid, width, height, upinTryLeft, opinTryLeft and serial span ids 101 to 107 and
	 * seq 3 to 9, and none of them is encrypted.
	 */
	@TaMessageInfo(id = 104, seq = 6)
	private Integer height;
	/**
	 * imageAddr is a Long while imageLength is an Integer, so the address value is not limited to
	 * the int range; both stay null until set.
	 */
	@TaMessageInfo(id = 201, seq = 10)
	private Long imageAddr;
	@TaMessageInfo(id = 202, seq = 11)
	private Integer imageLength;
	/**
	 * keyMod, keyPubExp, keyPriExp, localCipherKey and localCipherSO take ids 601 to 605.
	 * Declaration order puts keyPriExp (603) before keyPubExp (602), yet seq still follows the
	 * ids, giving 39 to keyPubExp and 40 to keyPriExp.
	 */
	@TaMessageInfo(id = 601, seq = 38)
	private byte[] keyMod;
	@TaMessageInfo(id = 603, seq = 40)
	private byte[] keyPriExp;
	@TaMessageInfo(id = 602, seq = 39)
	private byte[] keyPubExp;
	@TaMessageInfo(id = 604, seq = 41)
	private byte[] localCipherKey;
	@TaMessageInfo(id = 605, seq = 42)
	private byte[] localCipherSO;
	@TaMessageInfo(id = 1102, seq = 54, encrypt = true)
	private String lpin;
	@TaMessageInfo(id = 901, seq = 51, encrypt = true)
	private byte[] netCipherData;
	/**
	 * newUpin, upin, opin and spin (801 to 804) are all Strings flagged encrypt; newUpin is
	 * declared first, but seq 47 belongs to upin because its id is lower.
	 */
	@TaMessageInfo(id = 802, seq = 48, encrypt = true)
	private String newUpin;
	@TaMessageInfo(id = 801, seq = 47, encrypt = true)
	private String upin;
	/**
	 * otpOption is the worked case for the seq rule: id 404, seq 27, encrypted.
	 */
	@TaMessageInfo(id = 404, seq = 27, encrypt = true)
	private Integer otpOption;
	@TaMessageInfo(id = 803, seq = 49, encrypt = true)
	private String opin;
	@TaMessageInfo(id = 106, seq = 8)
	private Integer opinTryLeft;
	@TaMessageInfo(id = 403, seq = 26, encrypt = true)
	private byte[] transactionInfo;
	@TaMessageInfo(id = 301, seq = 12)
	private byte[] serverChallenge;
	@TaMessageInfo(id = 401, seq = 24, encrypt = true)
	private String orgCode;
	@TaMessageInfo(id = 101, seq = 3)
	private String taVersion;
	@TaMessageInfo(id = 405, seq = 28, encrypt = true)
	private String otpValue;
	@TaMessageInfo(id = 105, seq = 7)
	private Integer upinTryLeft;
	/**
	 * otpInfoModified is the one field both constructors give a non-null value, false; every other
	 * field starts as null.
	 */
	@TaMessageInfo(id = 501, seq = 36)
	private Boolean otpInfoModified;
	@TaMessageInfo(id = 107, seq = 9)
	private String serial;
	@TaMessageInfo(id = 804, seq = 50, encrypt = true)
	private String spin;
	@TaMessageInfo(id = 307, seq = 18)
	private Short otpAlgorithm;
	@TaMessageInfo(id = 411, seq = 34)
	private byte[] otpProgressBlock;
	@TaMessageInfo(id = 412, seq = 35)
	private byte[] otpProgressPassedBlock;
	@TaMessageInfo(id = 410, seq = 33)
	private Integer otpProgressPassedWidth;
	/**
	 * resultCode and resultTlApi hold the lowest ids and the lowest seq values, 1 and 2.
	 */
	@TaMessageInfo(id = 1, seq = 1)
	private Integer resultCode;
	@TaMessageInfo(id = 2, seq = 2)
	private Integer resultTlApi;
	@TaMessageInfo(id = 310, seq = 21)
	private String referenceCode;
	/**
	 * validTo and validFrom are declared in reverse of their ids (312, then 311), yet seq still
	 * gives validFrom 22 and validTo 23.
	 */
	@TaMessageInfo(id = 312, seq = 23)
	private Long validTo;
	@TaMessageInfo(id = 311, seq = 22)
	private Long validFrom;
	@TaMessageInfo(id = 309, seq = 20)
	private Short otpTimeStep;
	@TaMessageInfo(id = 1001, seq = 52)
	private byte[] personalizationData;
	@TaMessageInfo(id = 306, seq = 17)
	private byte[] reservedKey;
	/**
	 * time, at id 402, is encrypted, as is every id from 401 to 408.
	 */
	@TaMessageInfo(id = 402, seq = 25, encrypt = true)
	private Long time;
	@TaMessageInfo(id = 103, seq = 5)
	private Integer width;
	@TaMessageInfo(id = 102, seq = 4)
	private String suid;
	@TaMessageInfo(id = 502, seq = 37)
	private byte[] otpInfoSO;
	@TaMessageInfo(id = 303, seq = 14)
	private byte[] serverCryptogram;
	@TaMessageInfo(id = 305, seq = 16)
	private byte[] otpKey;
	/**
	 * otpExpireTime (408) is the last encrypted field in the 400 group; the progress fields at 409
	 * to 412 carry no encrypt flag.
	 */
	@TaMessageInfo(id = 408, seq = 31, encrypt = true)
	private Long otpExpireTime;
	@TaMessageInfo(id = 406, seq = 29, encrypt = true)
	private Long otpTime;
	@TaMessageInfo(id = 308, seq = 19)
	private Short otpLength;
	@TaMessageInfo(id = 407, seq = 30, encrypt = true)
	private Integer otpTotalValidTime;
	@TaMessageInfo(id = 409, seq = 32)
	private Integer otpProgressWidth;
	/**
	 * userData has the highest id, 1201, and so the last seq, 55.
	 */
	@TaMessageInfo(id = 1201, seq = 55)
	private byte[] userData;
	
	
	/**
	 * Getters return the stored reference itself, so changes a caller makes to a returned array
	 * show up in this message, and an array getter returns null when its field was never set.
	 */
	public byte[] getAppId() {
		return appId;
	}
	
	
	/**
	 * Wrapper-typed getters such as this one return null for an unset field, so assigning the
	 * result straight to a primitive int throws NullPointerException through unboxing.
	 */
	public Integer getAppVersion() {
		return appVersion;
	}
	
	
	public byte[] getAuditLog() {
		return auditLog;
	}
	
	
	public byte[] getClientAuth() {
        // The local variable copies only the reference; the returned array is still the field's
        // own array.
        byte[] data = clientAuth;
        return data;
    }
	
	
	 public byte[] getClientAuthDataSO() {
	        byte[] data = clientAuthDataSO;
	        return data;
	 }
	  
	  public byte[] getClientChallenge() {
	        byte[] data = clientChallenge;
	        return data;
	    }
	
	
	public byte[] getClientCryptogram() {
		return clientCryptogram;
	}
	
	
	public Integer getHeight() {
        return height;
    }
	
	
	public Long getImageAddr() {
        return imageAddr;
    }
	
	
	public Integer getImageLength() {
		return imageLength;
	}
	
	
	public byte[] getKeyMod() {
        return keyMod;
    }
	
	
	   public byte[] getKeyPriExp() {
	        return keyPriExp;
	    }
	   
	    
	    public byte[] getKeyPubExp() {
	        byte[] data = keyPubExp;
	        return data;
	    }
	    
	    
	    public byte[] getLocalCipherKey() {
	        byte[] data = localCipherKey;
	        return data;
	    }
	    
	    public byte[] getLocalCipherSO() {
	        byte[] data = localCipherSO;
	        return data;
	    }
	    
	      public String getLpin() {
	            return lpin;
	        }
	      
	      public byte[] getNetCipherData() {
	            return netCipherData;
	        }
	      
	      public String getNewUpin() {
	              return newUpin;
	          }
	      
	      public String getOpin() {
	          return opin;
	      }
	      
	      
	      public Integer getOpinTryLeft() {
	            return opinTryLeft;
	        }
	      
	      
	      public String getOrgCode() {
	          return orgCode;
	      }
	      
	      public Short getOtpAlgorithm() {
	            return otpAlgorithm;
	        }

 
	      
	        public Long getOtpExpireTime() {
	              return otpExpireTime;
	          }
	        
	        
	        /**
	         * On a freshly built message this returns false rather than null, because of the
	         * constructor default.
	         */
	        public Boolean getOtpInfoModified() {
	             return otpInfoModified;
	        }

	        public byte[] getOtpInfoSO() {
	              return otpInfoSO;
	        }
	        
	        
		        public byte[] getOtpKey() {
		            return otpKey;
		        }
		        
		        
			        /**
			         * otpLength, otpAlgorithm and otpTimeStep are typed Short, so an unboxed value
			         * lies between -32768 and 32767.
			         */
			        public Short getOtpLength() {
			              return otpLength;
			        }
			       
			        
				        public Integer getOtpOption() {
				            return otpOption;
				        }
				        
				        
					        public byte[] getOtpProgressBlock() {
					            return otpProgressBlock;
					         }

   
					        
						    public byte[] getOtpProgressPassedBlock() {
						              return otpProgressPassedBlock;
						        }

						    
							   public Integer getOtpProgressPassedWidth() {
								        return otpProgressPassedWidth;
								   }
							   
							   
								public Integer getOtpProgressWidth() {
						            return otpProgressWidth;
						        }
								
								
									public Long getOtpTime() {
										return otpTime;
									}
									
									
										public Short getOtpTimeStep() {
											return otpTimeStep;
										}

										
											/**
											 * otpTotalValidTime is an Integer, while otpTime and
											 * otpExpireTime beside it are Long, so a caller
											 * combining them should widen to long first.
											 */
											public Integer getOtpTotalValidTime() {
									            return otpTotalValidTime;
									        }

											
												public String getOtpValue() {
										            return otpValue;
										        }
												
												
												
													public byte[] getPersonalizationData() {
											            return personalizationData;
											        }
													
													
													
														public String getReferenceCode() {
															return referenceCode;
														}
														
														
															public byte[] getReservedKey() {
															    return reservedKey;
															}
															
															
																/**
																 * resultCode is null until setResultCode is called,
																 * which lets a caller tell an unset result apart
																 * from any numeric code, zero included.
																 */
																public Integer getResultCode() {
																		return resultCode;
																}
																
																
																	public Integer getResultTlApi() {
																		return resultTlApi;
																}
																	
																
																		public String getSerial() {
																			  return serial;
																		}
																		
																		
																			public byte[] getServerChallenge() {
																				return serverChallenge;
																		}
																
																		
																			public byte[] getServerCryptogram() {
																			    return serverCryptogram;
																			}
																			
																			
																				public String getSpin() {
																		            return spin;
																				}
																				
																				public String getSuid() {
																		            return suid;
																				}
																			
																			
																				public Long getValidFrom() {
																		            return validFrom;
																				}
																				
																				
																				
																					public Long getValidTo() {
																			            return validTo;
																					}
																					
																					
																					
																						public Integer getWidth() {
																				            return width;
																						}
																							
																							
																							 public byte[] getUserData() {
																						            return userData;
																						        }

																							
																							
																								public String getTaVersion() {
																									return taVersion;
																								}
																								
																								
																									public String getUpin() {
																										  return upin;
																									}
																						
																									
																								 public Long getTime() {
																						            return time;
																								 }
																									
																									
																									   public byte[] getTransactionInfo() {
																								            return transactionInfo;
																								        }
																									   
																									   
																									   public Integer getUpinTryLeft() {
																										   return upinTryLeft;
																										}
		
		
		   /**
		    * Setters keep the caller's reference, not a copy, so later edits to the passed array
		    * change this message; null is accepted and returns the field to its unset state.
		    */
		   public void setAppId(byte[] appId) {
		        this.appId = appId;
		    }
		    
		    
		    public void setAppVersion(Integer appVersion) {
		        this.appVersion = appVersion;
		    }
		    
		    
		    /**
		     * The parameter is named data, but like every other setter argument it is stored
		     * directly into the field, here auditLog.
		     */
		    public void setAuditLog(byte[] data) {
		    	this.auditLog = data;
		    }
		    
		    
		    public void setClientAuth(byte[] clientAuth) {
		        this.clientAuth = clientAuth;
		    }
		    
		    
		    public void setClientAuthDataSO(byte[] clientAuthDataSO) {
		        this.clientAuthDataSO = clientAuthDataSO;
		    }
		    
		    
		    public void setClientChallenge(byte[] clientChallenge) {
		        this.clientChallenge = clientChallenge;
		    }
		    
		    
		    public void setClientCryptogram(byte[] clientCryptogram) {
		       this.clientCryptogram = clientCryptogram;
		    }
		    
		    
		    public void setHeight(Integer height) {
		        this.height = height;
		    }
		    
		    
		    /**
		     * The parameter named image is the value stored into imageAddr.
		     */
		    public void setImageAddr(Long image) {
		        this.imageAddr = image;
		    }
		    
		    
		    public void setImageLength(Integer imageLength) {
		    	this.imageLength = imageLength;
		    }
		    
		    
		    public void setKeyMod(byte[] keyMod) {
		        this.keyMod = keyMod;
		    }
		    
		    
		    public void setKeyPriExp(byte[] keyPriExp) {
		        this.keyPriExp = keyPriExp;
		    }
		    
		    
		      public void setKeyPubExp(byte[] keyPubExp) {
		        this.keyPubExp = keyPubExp;
		    }
		      
		      
		      public void setLocalCipherKey(byte[] localCipherKey) {
		        this.localCipherKey = localCipherKey;
		    }
		      
		      
		      public void setLocalCipherSO(byte[] localCipherSO) {
			        this.localCipherSO = localCipherSO;
			    }
		      
		      public void setLpin(String lpin) {
			        this.lpin = lpin;
			    }
		      
		      public void setNetCipherData(byte[] netCipherData) {
			        this.netCipherData = netCipherData;
			    }
		      
		      public void setNewUpin(String newUpin) {
		            this.newUpin = newUpin;
		        }
		      
		      
		      public void setOpin(String opin) {
		        this.opin = opin;
		    }
		      
		      
		        public void setOpinTryLeft(Integer opinTryLeft) {
		              this.opinTryLeft = opinTryLeft;
		          }
		      
		      
		      public void setOrgCode(String orgCode) {
		        this.orgCode = orgCode;
		    }
		      
		      
		      public void setOtpAlgorithm(Short otpAlgorithm) {
		            this.otpAlgorithm = otpAlgorithm;
		        }
		      
		      
		      public void setOtpExpireTime(Long otpExpireTime) {
		            this.otpExpireTime = otpExpireTime;
		     }
		      
		      
		      /**
		       * Passing null here replaces the constructor's false, after which getOtpInfoModified
		       * returns null.
		       */
		      public void setOtpInfoModified(Boolean otpInfoModified) {
		            this.otpInfoModified = otpInfoModified;
		       }
		      
		      
		        public void setOtpInfoSO(byte[] otpInfoSO) {
		            this.otpInfoSO = otpInfoSO;
		        }
		      

			     public void setOtpKey(byte[] otpKey) {
		                this.otpKey = otpKey;
		            }
			     
			     public void setOtpLength(Short otpLength) {
		                this.otpLength = otpLength;
		            }
			     
			     
				   public void setOtpOption(Integer otpOption) {
		             this.otpOption = otpOption;
		         }
				   
				     
					    public void setOtpProgressBlock(byte[] otpProgressBlock) {
					           this.otpProgressBlock = otpProgressBlock;
					          }

					    
					        
						   public void setOtpProgressPassedBlock(byte[] otpProgressPassedBlock) {
								        this.otpProgressPassedBlock = otpProgressPassedBlock;
								    }

						   
						   
						      public void setOtpProgressPassedWidth(Integer otpProgressPassedWidth) {
	                                this.otpProgressPassedWidth = otpProgressPassedWidth;
	                             }
						      
						      
						      
							  public void setOtpProgressWidth(Integer otpProgressWidth) {
								           this.otpProgressWidth = otpProgressWidth;
									}
							  
							  
							   public void setOtpTime(Long otpTime) {
								            this.otpTime = otpTime;
									}
							  
							  
							   public void setOtpTimeStep(Short otpTimeStep) {
								            this.otpTimeStep = otpTimeStep;
									}
							   
							   
							    public void setOtpTotalValidTime(Integer otpTotalValidTime) {
						                    this.otpTotalValidTime = otpTotalValidTime;
						             }
							   
							   
							   
								 public void setOtpValue(String otpValue) {
						                this.otpValue = otpValue;
						             }
							   
								 
								 
								 public void setPersonalizationData(byte[] personalizationData) {
						                 this.personalizationData = personalizationData;
						            }

								 
								 
								public void setReferenceCode(String referenceCode) {
									   this.referenceCode = referenceCode;
									}
								
								
								   public void setReservedKey(byte[] reservedKey) {
								          this.reservedKey = reservedKey;
								        }
								
								
								   /**
								    * Setting resultCode to null puts the field back in the unset
								    * state the constructors leave it in.
								    */
								   public void setResultCode(Integer resultCode) {
									        this.resultCode = resultCode;
									   }
								
								
								  public void setResultTlApi(Integer resultTlApi) {
									         this.resultTlApi = resultTlApi;
									   }
								
								
								   public void setSerial(String serial) {
									        this.serial = serial;
									}
								   
								   
								      public void setServerChallenge(byte[] serverChallenge) {
								              this.serverChallenge = serverChallenge;
								      }
									   
								      
									   public void setServerCryptogram(byte[] serverCryptogram) {
										       this.serverCryptogram = serverCryptogram;
									       }

									   
									   
									    public void setSpin(String spin) {
							                this.spin = spin;
									   }
									    
									    
										  public void setSuid(String suid) {
										        this.suid = suid;
										}
										  
										  
										   public void setValidTo(Long validTo) {
										        this.validTo = validTo;
										  }
										   
										   
										     public void setValidFrom(Long validFrom) {
										            this.validFrom = validFrom;
										      }
										        
										       
										        public void setUserData(byte[] userData) {
	                                                      this.userData = userData;
	                                            }
										       
										       
										        public void setWidth(Integer width) {
	                                                    this.width = width;
	                                            }
										       
										       
										       public void setTaVersion(String taVersion) {
	                                                     this.taVersion = taVersion;
	                                            }
										       
										       
										      /**
										       * String setters store the value as given, so an
										       * empty string stays distinct from null.
										       */
										      public void setUpin(String upin) {
	                                                   this.upin = upin;
	                                            }
										      
										      
										        public void setTime(Long time) {
	                                                  this.time = time;
	                                            }
										       
										       
										         public void setTransactionInfo(byte[] transactionInfo) {
	                                                       this.transactionInfo = transactionInfo;
	                                             }

											    
											     public void setUpinTryLeft(Integer upinTryLeft) {
	                                                      this.upinTryLeft = upinTryLeft;
	                                             }
											    
											    
											     /**
											      * Sets only otpInfoModified and leaves the inherited
											      * mCommandId as TaMessage initializes it.
											      */
											     public TaOtpMessage() {
	                                                      this.otpInfoModified = false;
	                                             }
											    
											    
											    // 명령 번호를 인자로 갖는 생성자
											        public TaOtpMessage(int commandId) {
											              this.otpInfoModified = false;
											              // mCommandId is not declared here, so it is an
											              // instance field inherited from TaMessage. This
											              // constructor is the only place in the class that
											              // writes it, and it stores any int, zero or negative
											              // included, without a check.
											              this.mCommandId = commandId;
											       }
}
