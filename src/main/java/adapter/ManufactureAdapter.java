/*
 * Turns a short manufacturer code into a full manufacturer name for display, using one switch over
 * fixed string labels. The caller's text is trimmed only to choose the case. Every branch, the
 * default included, then overwrites the parameter, so the method never hands back what it was
 * given. No field takes part in the lookup, so one instance can serve calls in any order. Several
 * codes lead to the same name, a few names begin with a space, and an unknown code yields a single
 * space.
 */
package adapter;

/**
 * Holds no lookup state of its own; the whole table lives in the switch of ManufactureName, so
 * adding a maker means adding one labelled case there.
 */
public class ManufactureAdapter {

    String TAG="manufacture";


    /**
     * Takes any non-null string; a null argument throws a NullPointerException at the trim call
     * before any case is tried. The result is never null, so callers can bind it straight to a
     * view, but they must test for a single space, not an empty string, to learn that the code was
     * not recognised.
     */
    public String ManufactureName(String mf) {
        // Java matches a string switch with equals, so the lookup is exact and case-sensitive: "
        // Ad " still hits the "Ad" case after trimming, while "ad" or "AD" falls through to
        // default. The compiler rejects duplicate labels, so each code appears once and the order
        // of the cases never changes the result.
        switch (mf.trim()){
            // Every case ends in break. Dropping one would let control run into the next case,
            // whose assignment would replace mf, so a code would return its neighbour's name.
            case ( "Aat"):
                mf= "Advanced Analog Technology";
                break;
            // Short codes match only themselves, never as a prefix: "Adt" below is its own label,
            // and "Adx" matches nothing and returns the default space.
            case ( "Ad"):
                mf= "Analog Devices";
                break;
            case ( "Adt"):
                mf= "ADDtek";
                break;
            case ( "Agi"):
                mf= "Agilent Technologies";
                break;
            case ( "Aic"):
                mf= "Analog Integrations Corporation";
                break;
            case ( "Ali"):
                mf= "Alliance Semiconductor";
                break;
            case ( "All"):
                mf= "Allegro MicroSystems Inc.";
                break;
            case ( "Ame"):
                mf= "AME, Inc.";
                break;
            case ( "Ams"):
                mf= "AMOS Technology Limited";
                break;
            case ( "Amz"):
                mf= "Amazing Microelectronic";
                break;
            case ( "Ana"):
                mf= "Anachip Corp.";
                break;
            case ( "Anp"):
                mf= "Anpec Electronics Corp.";
                break;
            // Assigns the same name as the "Ad" case, so two codes map to one maker, and a reverse
            // lookup from name to code cannot tell which one was given.
            case ( "And"):
                mf= "Analog Devices";
                break;
            case ( "Ans"):
                mf= "AnaSem Inc.";
                break;
            case ( "Ant"):
                mf= "Advanced Analogic Technologies, Inc.";
                break;
            case ( "Anw"):
                mf= "Anwell Semiconductor Corp.";
                break;
            // First of an alias pair: "Aot" just below returns exactly this text.
            case ( "Aom"):
                mf= "Alpha & Omega Semiconductor";
                break;
            case ( "Aot"):
                mf= "Alpha & Omega Semiconductor";
                break;
            case ( "Ape"):
                mf= "Advanced Power Electronics Corp.";
                break;
            case ( "Ask"):
                mf= "AKM Semiconductor Inc.";
                break;
            case ( "Asm"):
                mf= "Austria microsystems AG";
                break;
            case ( "Atr"):
                mf= "Aimtron";
                break;
            case ( "Auk"):
                mf= "AUK Semiconductor Corp.";
                break;
            case ( "Avi"):
                mf= "Avic Electronics Corp.";
                break;
            case ( "Awn"):
                mf= "Awinic Technology";
                break;
            // The name assigned here starts with a space, so it shows slightly indented and an
            // equals test against the name without that space fails; callers that compare names
            // should trim the result.
            case ( "Axl"):
                mf= " AXElite Technology Co., Ltd";
                break;
            case ( "Axp"):
                mf= "Analog Express Corp.";
                break;
            // Two letters only: "Bcd" and "Brn" are different labels, and "Bd" matched exactly
            // returns the name that "Bub" also returns.
            case ( "Bd"):
                mf= "Burr-Brown Corp.";
                break;
            case ( "Bcd"):
                mf= "BCD Semiconductor Manufacturing Limited";
                break;
            case ( "Brn"):
                mf= "Bourns, Inc.";
                break;
            case ( "Brw"):
                mf= "Brightwell Technology Ltd";
                break;
            case ( "Bts"):
                mf= "Bytesonic Corporation";
                break;
            // Shares its name with the "Bd" case, another pair of codes for one maker.
            case ( "Bub"):
                mf= "Burr-Brown Corp.";
                break;
            case ( "Cal"):
                mf= "Calogic, LLC";
                break;
            case ( "Can"):
                mf= "Canaan Microelectronics Corp. Ltd.";
                break;
            case ( "Cdi"):
                mf= "Continental Device India Limited";
                break;
            case ( "Cel"):
                mf= "California Eastern Laboratories";
                break;
            case ( "Cen"):
                mf= "Central Semiconductor Corp.";
                break;
            case ( "Cmh"):
                mf= "Chenmko Enterprise Co., Ltd.";
                break;
            case ( "Cmc"):
                mf= "Comchip Technology Corporation";
                break;
            case ( "Cme"):
                mf= "Chipstar Microelectronics";
                break;
            case ( "Cpm"):
                mf= "Chiphomer Technology Ltd.";
                break;
            case ( "Crp"):
                mf= "Crownpo Technology Inc.";
                break;
            case ( "Csm"):
                mf= "Chengdu Sino Microelectronics";
                break;
            // Same text as the "Csm" case, so "Csm" and "Ctc" are interchangeable for display.
            case ( "Ctc"):
                mf= "Chengdu Sino Microelectronics";
                break;
            case ( "Cys"):
                mf= "Cystech Electronics Corp.";
                break;
            case ( "Cyt"):
                mf= "Shenzhen CYT Opto-Electronic Technology Co.,Ltd.";
                break;
            case ( "Dac"):
                mf= "DACO Semiconductor Co., Ltd.";
                break;
            case ( "Dal"):
                mf= "Dallas Semiconductor Corporation";
                break;
            case ( "Dpb"):
                mf= "DB Power Tech Inc.";
                break;
            // The label ends in a capital I, and because matching is case-sensitive, "Dii" or
            // "DII" does not reach this case.
            case ( "DiI"):
                mf= "Diodes Inc.";
                break;
            case ( "Did"):
                mf= "Diodesemi Technology Inc.";
                break;
            case ( "Ecg"):
                mf= "E C G";
                break;
            case ( "Ecm"):
                mf= "E-CMOS Corporation";
                break;
            case ( "Eic"):
                mf= "EIC Semiconductor, Inc.";
                break;
            case ( "Elm"):
                mf= "ELM Technology Corporation";
                break;
            // Only the exact two letters "Em" match here; "Emp" just below is a separate maker.
            case ( "Em"):
                mf= "EM Microelectronic-Marin SA";
                break;
            case ( "Emp"):
                mf= "Elite Semiconductor Memory Technology Inc.";
                break;
            case ( "Eor"):
                mf= "Eorex Corporation";
                break;
            case ( "Erc"):
                mf= "Eris Technology Corporation";
                break;
            case ( "Etc"):
                mf= "Electronic Technology";
                break;
            case ( "Eut"):
                mf= "Eutech Microelectronics Inc.";
                break;
            case ( "Exc"):
                mf= "Excel Semiconductor Inc.";
                break;
            case ( "Ext"):
                mf= "Extensive Technology Co., Ltd.";
                break;
            // A single-letter code: only "F" alone, after trimming, selects this case, while
            // "Fag", "Fch" and the other F codes each need their own label.
            case ( "F"):
                mf= "Fairchild Semiconductor Corp.";
                break;
            case ( "Fag"):
                mf= "Fagor Electronica";
                break;
            // Returns the same name as "F", so the one-letter and three-letter codes are aliases.
            case ( "Fch"):
                mf= "Fairchild Semiconductor Corp.";
                break;
            case ( "Fee"):
                mf= "Feeling Team Inc.";
                break;
            case ( "Fer"):
                mf= "Ferranti Semiconductors";
                break;
            case ( "Fis"):
                mf= "First Silion Co., Ltd.";
                break;
            case ( "Fit"):
                mf= "Fitipower Integrated Technology";
                break;
            case ( "Fji"):
                mf= "Fuji Semiconductor";
                break;
            case ( "Fmd"):
                mf= "Fremont Micro Devices Inc.";
                break;
            case ( "Frm"):
                mf= "Formosa Microsemi Co., Ltd";
                break;
            case ( "Frt"):
                mf= "Fortune Semiconductor Corp.";
                break;
            case ( "Gal"):
                mf= "Galaxy Semiconductor Co., Ltd.";
                break;
            case ( "Gen"):
                mf= "General Electric Semiconductor";
                break;
            case ( "Glo"):
                mf= "Globaltech Semiconductor";
                break;
            case ( "Gmt"):
                mf= "Global Mixed-mode Technology Inc.";
                break;
            // The code contains a digit, but it is still a plain string label, so "Go2" must match
            // character for character.
            case ( "Go2"):
                mf= "Go2Silicon. Inc";
                break;
            case ( "Gse"):
                mf= "General Semiconductor";
                break;
            case ( "Gtm"):
                mf= "GTM Corporation";
                break;
            case ( "Hit"):
                mf= "Hitachi America Ltd.";
                break;
            case ( "Hrc"):
                mf= "Jiaxing Heroic Electronic Technology Co., Ltd.";
                break;
            case ( "Hsn"):
                mf= "Hi-Sincerity Microelectronics Corp.";
                break;
            case ( "Htk"):
                mf= "Holtek Semiconductor Inc.";
                break;
            case ( "Htt"):
                mf= "Hittite Microwave Corporation";
                break;
            case ( "Icm"):
                mf= "ICmic-UniKL Academy";
                break;
            case ( "Ids"):
                mf= "iDESYN Semiconductor Corp.";
                break;
            // Another name with a leading space, like those of "Axl" above and "Inw", "Kau",
            // "Lfr", "Lge" and others below; the space is part of the returned value.
            case ( "Idt"):
                mf= " Integrated Device Technology";
                break;
            case ( "Imp"):
                mf= "IMP, Inc.";
                break;
            case ( "Inf"):
                mf= "Infineon Technologies AG";
                break;
            case ( "Inw"):
                mf= " Infinewin Electron Technique Co., Ltd";
                break;
            case ( "Inr"):
                mf= "International Rectifier";
                break;
            // Same name as "Inr", two codes for one maker.
            case ( "Irf"):
                mf= "International Rectifier";
                break;
            case ( "Ish"):
                mf= "Isahaya Electronics Corporation";
                break;
            case ( "Isl"):
                mf= "Intersil Inc";
                break;
            case ( "Itt"):
                mf= "ITT Intermetall";
                break;
            case ( "Jbs"):
                mf= "Jian Hui Power Electronics Technology Co., Ltd.";
                break;
            case ( "Jce"):
                mf= "Jiangsu Changjiang Electronics Technology Co., Ltd";
                break;
            // Returns the text of the "Jce" case unchanged, so both codes display identically.
            case ( "Jgb"):
                mf= "Jiangsu Changjiang Electronics Technology Co., Ltd";
                break;
            case ( "Jiu"):
                mf= "JinYu semiconductor";
                break;
            case ( "Kau"):
                mf= " Kodenshi AUK";
                break;
            case ( "Kec"):
                mf= "Korea Electronics Co. LTD";
                break;
            // Differs from the "Kau" result only by that case's leading space, so the two names
            // look alike on screen yet are not equal as strings.
            case ( "Kex"):
                mf= "Kodenshi AUK";
                break;
            case ( "Ktc"):
                mf= "Kingbor Technology Co., Ltd";
                break;
            case ( "Lfr"):
                mf= " Lucky Forest Corporation";
                break;
            case ( "Lge"):
                mf= " Luguang Electronic Technology Co., Ltd";
                break;
            case ( "Lif"):
                mf= "Littelfuse";
                break;
            case ( "Lin"):
                mf= "LinFinity Microelectronics Inc.";
                break;
            case ( "Lns"):
                mf= "Linear Integrated System, Inc.";
                break;
            case ( "Lrc"):
                mf= "Leshan Radio Company, Ltd.";
                break;
            case ( "Lsr"):
                mf= "Shanghai Lunsure Electronic Technology Co., Ltd";
                break;
            case ( "Ltc"):
                mf= "Linear Technology Corporation";
                break;
            case ( "Ltk"):
                mf= "Lyontek Incorporation";
                break;
            case ( "Mam"):
                mf= "Matrix Microtech Corp.";
                break;
            case ( "Mas"):
                mf= "Micro Analog Systems Oy";
                break;
            case ( "Max"):
                mf= "Maxim Integrated Products";
                break;
            // The two-letter "Mc" is distinct from "Mcc", "Mco", "Mcr" and "Mcp", and exact
            // matching keeps the longer codes from landing here.
            case ( "Mc"):
                mf= "Mini-Circuits";
                break;
            case ( "Mcc"):
                mf= "Microchip";
                break;
            case ( "Mco"):
                mf= "Micro Commercial Components";
                break;
            case ( "Mcr"):
                mf= "Micrel Inc.";
                break;
            case ( "Mde"):
                mf= "MDE Semiconductor, Inc.";
                break;
            case ( "Mei"):
                mf= "MEI Semiconductor";
                break;
            case ( "Mep"):
                mf= "MegaPower Semiconductor Ltd";
                break;
            case ( "Mic"):
                mf= "Master Instrument Corporation of Shanghai";
                break;
            case ( "Mit"):
                mf= "Mitsubishi Electric Co. Ltd.";
                break;
            case ( "Mlc"):
                mf= "MiniLogic Device Corp.";
                break;
            case ( "Mot"):
                mf= "Motorola Inc.";
                break;
            case ( "Msc"):
                mf= "Microsemi Integrated Products Division";
                break;
            // This label sits out of alphabetical order, but since case order has no effect on
            // matching, it is still reached for exactly "Mcp".
            case ( "Mcp"):
                mf= "Mospec";
                break;
            // Leading space again; a caller that joins a label and this name gets an extra space
            // between them.
            case ( "Mur"):
                mf= " Murata Manufacturing Co., Ltd.";
                break;
            case ( "Nec"):
                mf= "NEC Electronics Inc.";
                break;
            // Begins with a space, as do the "Mur" and "Pan" results nearby; trimming the returned
            // value removes it.
            case ( "Nih"):
                mf= " Nihon Inter Electronics Corporation";
                break;
            case ( "Njr"):
                mf= "New Japan Radio Co., Ltd.";
                break;
            case ( "Nln"):
                mf= "Shanghai Natlinear Electronics Co., Ltd";
                break;
            case ( "Nsc"):
                mf= "National Semiconductor Corp.";
                break;
            case ( "Nte"):
                mf= "NTE Electronics Inc.";
                break;
            case ( "Nxp"):
                mf= "NXP Semiconductors (Philips)";
                break;
            // These three labels mix capitals differently, "NxC" and "NxM" but "NXH", so input
            // "NxH" falls to default while "NXH" matches.
            case ( "NxC"):
                mf= "NXP China"; break;
            case ( "NXH"):
                mf= "NXP Hong Kong"; break;
            case ( "NxM"):
                mf= "NXP Malaysia"; break;
            case ( "Ons"):
                mf= "ON Semiconductor";
                break;
            case ( "Org"):
                mf= "Origin Semiconsuctor";
                break;
            case ( "Pam"):
                mf= "Power Analog Microelectronics, Inc";
                break;
            case ( "Pan"):
                mf= " Panasonic (Matsushita) Electronics Corp.";
                break;
            case ( "Pcr"):
                mf= "PulseCore Semiconductor";
                break;
            case ( "Pct"):
                mf= "Princeton Technology Corp.";
                break;
            case ( "Per"):
                mf= " Pericom Semiconductor Corporation";
                break;
            // "PhC", "PhH" and "PhM" end in a capital letter while "Phi" ends in lowercase; each
            // must be typed exactly, so "PhI" matches none of them.
            case ( "PhC"):
                mf= "Philips China";
                break;
            case ( "PhH"):
                mf= "Philips Hong Kong";
                break;
            case ( "PhM"):
                mf= "Philips, Malaysia";
                break;
            case ( "Phi"):
                mf= "Philips GmbH";
                break;
            case ( "Pic"):
                mf= " Paceleader Industrial";
                break;
            case ( "Pjt"):
                mf= "PanJIT Semiconductor";
                break;
            case ( "Prt"):
                mf= "Protek Devices";
                break;
            case ( "Pti"):
                mf= "Pericom Technology Inc.";
                break;
            case ( "Rct"):
                mf= "Richtek Technology Corp.";
                break;
            case ( "Rec"):
                mf= "Rectron China, Ltd.";
                break;
            case ( "Ren"):
                mf= "Renessas (Hitachi and Mitsubishi) Ltd.";
                break;
            case ( "Rfe"):
                mf= "RFE International, Inc.";
                break;
            case ( "Rhm"):
                mf= "Rohm Co. Ltd.";
                break;
            // The returned name begins with a space; only the input is trimmed, not the output, so
            // the space reaches the caller.
            case ( "Ric"):
                mf= " Ricoh Co.,Ltd";
                break;
            case ( "Rul"):
                mf= "Ruilong Yuan Electronics";
                break;
            case ( "Sam"):
                mf= "Samsung Electronics";
                break;
            // The "Say" case below returns a nearly identical name that differs only in spacing
            // and punctuation, so code comparing names treats the two as different makers.
            case ( "San"):
                mf= "Sanyo Electric Co. Ltd.";
                break;
            // "Se" is its own label; "Sec", "Sei", "Sew" and the other S codes beginning with
            // these letters are never caught by it.
            case ( "Se"):
                mf= "Si-En Technology";
                break;
            case ( "Sec"):
                mf= "Secos Corporation";
                break;
            case ( "Sew"):
                mf= "Seaward Electronics Inc.";
                break;
            case ( "Sgm"):
                mf= "SG Micro Limited";
                break;
            case ( "Shb"):
                mf= "Shanghai Belling Co, Ltd";
                break;
            case ( "Say"):
                mf= "Sanyo Electric Co.Ltd";
                break;
            case ( "Sei"):
                mf= "Seiko Instruments Inc";
                break;
            case ( "Shi"):
                mf= "Shindengen Electric Mfg.Co.Ltd";
                break;
            case ( "Shp"):
                mf= "StarHope";
                break;
            case ( "Sie"):
                mf= "Siemens AG";
                break;
            // Returns the same name as "Sei", so these two codes are aliases.
            case ( "Sii"):
                mf= "Seiko Instruments Inc";
                break;
            case ( "Sil"):
                mf= "Silicon General Inc";
                break;
            case ( "Sir"):
                mf= "Sienza Microdevices";
                break;
            case ( "Sip"):
                mf= "Sipex";
                break;
            case ( "Sit"):
                mf= "Sitech Semiconductors Co., Limited";
                break;
            case ( "Six"):
                mf= "Siliconix GmbH";
                break;
            case ( "Slb"):
                mf= "Silicon Laboratories Inc.";
                break;
            case ( "Sln"):
                mf= "Hangzhou Silan Microelectronics Co., Ltd";
                break;
            case ( "Sme"):
                mf= "Semtech Electronics Ltd.";
                break;
            case ( "Smt"):
                mf= "Semtech Corporation";
                break;
            // Leading space kept in the result, so equals against the same name without it returns
            // false.
            case ( "Soy"):
                mf= " Sony Corporation";
                break;
            case ( "Ssc"):
                mf= "Silicon Standard Corp.";
                break;
            case ( "Sta"):
                mf= "Stanson Technology Co., Ltd.";
                break;
            case ( "Ste"):
                mf= "SGS-Thomson Microelectronics";
                break;
            case ( "Stm"):
                mf= "ST Microelectronics";
                break;
            case ( "Stx"):
                mf= "Supertex Inc.";
                break;
            case ( "Sur"):
                mf= "Supge Components Inc.";
                break;
            case ( "Sup"):
                mf= "SUPEC Electronics Corp.";
                break;
            case ( "Sus"):
                mf= "SynSemi, Inc.";
                break;
            case ( "Syn"):
                mf= "Sync Power Corp.";
                break;
            case ( "Tac"):
                mf= "Tak Cheong Semiconductor Co., Ltd.";
                break;
            case ( "Tcs"):
                mf= "TelCom Semiconductor";
                break;
            case ( "Tfk"):
                mf= "Temic Telefunken microelectronic GmbH";
                break;
            // Two-letter code: "Tix" below returns the same text, and "Tok", "Tor" and "Tos" are
            // not matched by it.
            case ( "Ti"):
                mf= "Texas Instruments";
                break;
            // Same name as "Tfk"; either code selects it.
            case ( "Tem"):
                mf= "Temic Telefunken microelectronic GmbH";
                break;
            case ( "Tix"):
                mf= "Texas Instruments";
                break;
            case ( "Tok"):
                mf= "Toko America, Inc.";
                break;
            case ( "Tor"):
                mf= "Torex Semiconsuctor Ltd.";
                break;
            case ( "Tos"):
                mf= "Toshiba Corporation";
                break;
            case ( "Trs"):
                mf= "Transys Electronics Ltd.";
                break;
            case ( "Tsc"):
                mf= "Taiwan Semiconductor Company, Ltd.";
                break;
            case ( "Ttr"):
                mf= "TAITRON Components Incorporated";
                break;
            case ( "Utc"):
                mf= "Unisonic Technologies Co., Ltd.";
                break;
            // Two letters only; "Vis" below is a separate label with an identical result.
            case ( "Vs"):
                mf= "Vishay Semiconductor GmbH";
                break;
            case ( "Vis"):
                mf= "Vishay Semiconductor GmbH";
                break;
            case ( "Wjc"):
                mf= "WJ Communications, Inc.";
                break;
            case ( "Wte"):
                mf= "Won-Top Electronics Co., Ltd.";
                break;
            case ( "Wtr"):
                mf= "Weitron Technology Co., Ltd";
                break;
            // Returns the same name as "Wtr", so this code is an alias even though its letters
            // share nothing with it.
            case ( "Xpt"):
                mf= "Weitron Technology Co., Ltd";
                break;
            case ( "Ybn"):
                mf= "Yobon Technologies, Inc.";
                break;
            case ( "Zow"):
                mf= "Zowie Technology Corporation";
                break;
            // Last explicit label; any other code, including lowercase "zx", goes to default.
            case ( "Zx"):
                mf= "Zetex plc.";
                break;
            // Any unmatched code, including an empty or all-blank input that trims to "", ends
            // here and yields one space instead of the input or null. Test with trim().isEmpty()
            // rather than isEmpty() to detect it.
            default:
                mf= " ";
                break;

        }

        // mf now holds the name chosen by the switch, never the caller's original text.
        return mf;
    }
}
