/*
 * Maps a server or country name to a mipmap resource ID by looking for known country words in the
 * name. The checks ignore case and run in a fixed order, and the first match chooses the resource
 * name.
 */
package com.talvilin.freeandroid

import com.talvilin.freeandroid.app.App

object IconUtils {
    /**
     * Order matters: "United States Smart" matches "United States" before "Smart" and resolves to
     * "america", while "Smart Japan" resolves to "smart". A name that matches nothing keeps
     * "unknow".
     */
    fun getIcon (name : String, packageName : String = App.app.packageName): Int {
        var result = "unknow"
        if(name.contains("Australia",true)){
            result = "australia"
        }else{
            if(name.contains("United Kingdom",true)){
                result = "england"
            }else{
                if(name.contains("Singapore",true)){
                    result = "singapore"
                }else{
                    if(name.contains("France",true)){
                        result = "france"
                    }else{
                        if(name.contains("United States",true)){
                            result = "america"
                        }else{
                            if(name.contains("Germany",true)){
                                result = "germany"
                            }else{
                                if(name.contains("Smart",true)){
                                    result = "smart"
                                }else{
                                    if(name.contains("canada",true)){
                                        result = "canada"
                                    }else{
                                        if(name.contains("Japan",true)){
                                            result = "japan"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getIdentifier returns 0 when no mipmap with that name exists in the given package, so
        // callers may receive 0.
        return  App.app.resources.getIdentifier(result, "mipmap", packageName)
    }
}
