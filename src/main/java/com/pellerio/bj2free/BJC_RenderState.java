/*
 * Carries inputs for one render call (start point, size, font size, alignment, drawing and
 * highlight switches) in the In fields, and holds its results (end point and bounding edges) in
 * the Out fields.
 */
package com.pellerio.bj2free;

class BJC_RenderState
{
  public int  m_i32_In_StartX;        // in
  public int  m_i32_In_StartY;        // in
  public int  m_i32_In_Width;         // in
  public int  m_i32_In_Height;        // in
  public int  m_i32_In_FontSize;      // in
  public int  m_i32_In_AlignFlag;     // in
  public int  m_i32_In_DisableDrawing;  // in

  public int  m_i32_Out_EndX;           // out
  public int  m_i32_Out_EndY;           // out

  public int  m_i32_Out_Left;            // out
  public int  m_i32_Out_Top;            // out
  public int  m_i32_Out_Right;            // out
  public int  m_i32_Out_Bottom;            // out

  public int  m_i32_In_Highlighed;        // in

  public BJC_RenderState()
  {
  }

  public void ObjectOneTimeInitialize()
  {
    SetToDefaults();
  }

  public void ObjectOneTimeDestroy()
  {
  }

  public void SetToDefaults()
  {
    m_i32_In_StartX = 0;
    m_i32_In_StartY = 0;
    m_i32_In_Width = 0;
    m_i32_In_Height = 0;
    m_i32_In_FontSize = 0;
    // The align flag is the only field reset to a nonzero value, 18; every other input and output
    // resets to zero.
    m_i32_In_AlignFlag = 18;
    m_i32_In_DisableDrawing = 0;

    m_i32_Out_EndX = 0;
    m_i32_Out_EndY = 0;

    m_i32_Out_Left = 0;
    m_i32_Out_Top = 0;
    m_i32_Out_Right = 0;
    m_i32_Out_Bottom = 0;

    m_i32_In_Highlighed=0;
  }
}
